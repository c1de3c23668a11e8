/*
 * Resolves the noise sensor interactor from Koin each time it is invoked, using the stored
 * component, qualifier and parameter supplier. The lookup itself is done by Koin.
 */
package com.valsavo.client.modules.cameras.settings.ui.security

import com.valsavo.client.modules.cameras.fenrofen.data.settings.security.FenrofenNoiseSensorInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class NoiseSensorInteractorInjector(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> FenrofenNoiseSensorInteractor {
    override fun invoke(): FenrofenNoiseSensorInteractor {
        // The scope is chosen again on every call rather than captured at construction, so it is
        // read each time the object is invoked.
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        return scope.get(FenrofenNoiseSensorInteractor::class, qualifier, parameters)
    }
}
