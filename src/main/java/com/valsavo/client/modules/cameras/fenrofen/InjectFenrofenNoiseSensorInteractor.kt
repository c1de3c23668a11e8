/*
 * Wraps a Koin lookup of the noise sensor interactor in a function object; each invoke chooses the
 * scope from the component's kind.
 */
package com.valsavo.client.modules.cameras.fenrofen

import com.valsavo.client.modules.cameras.fenrofen.data.settings.security.FenrofenNoiseSensorInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [FenrofenNoiseSensorInteractor] from the component's own scope, or from the root scope.
 */
class InjectFenrofenNoiseSensorInteractor(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> FenrofenNoiseSensorInteractor {
    override fun invoke(): FenrofenNoiseSensorInteractor =
        (if (component is KoinScopeComponent) {
            component.scope
        } else {
            // Components without their own scope fall back to the global root scope, where only
            // root-level definitions can be found.
            component.getKoin().scopeRegistry.rootScope
        }).get(FenrofenNoiseSensorInteractor::class, qualifier, parameters)
}
