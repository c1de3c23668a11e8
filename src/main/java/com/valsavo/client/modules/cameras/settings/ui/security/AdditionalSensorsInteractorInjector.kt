/*
 * Resolves the additional-sensors interactor from Koin each time it is invoked, so a caller can
 * hold this function object and fetch the dependency only when it needs it.
 */
package com.valsavo.client.modules.cameras.settings.ui.security

import com.valsavo.client.modules.cameras.fenrofen.data.settings.security.FenrofenAdditionalSensorsInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class AdditionalSensorsInteractorInjector(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> FenrofenAdditionalSensorsInteractor {
    override fun invoke(): FenrofenAdditionalSensorsInteractor {
        // A scoped component gets its own scope; any other component falls back to the root scope
        // of its Koin instance.
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        return scope.get(FenrofenAdditionalSensorsInteractor::class, qualifier, parameters)
    }
}
