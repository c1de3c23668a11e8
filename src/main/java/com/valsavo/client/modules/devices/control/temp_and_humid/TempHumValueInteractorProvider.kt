/*
 * Resolves a TempHumValueInteractor from Koin when invoked, choosing the scope by the component's
 * type and passing the qualifier and parameters through to the lookup.
 */
package com.valsavo.client.modules.devices.control.temp_and_humid

import com.valsavo.client.modules.devices.rf_868.interactor.temphum.TempHumValueInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class TempHumValueInteractorProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> TempHumValueInteractor {

    override fun invoke(): TempHumValueInteractor {
        // A scoped component resolves from its own scope, and any other component falls back to
        // its Koin instance's root scope.
        val scope = (if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        })
        return scope.get(clazz = TempHumValueInteractor::class, qualifier = qualifier, parameters = parameters)
    }
}
