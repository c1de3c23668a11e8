/*
 * Provides the motion PIR sensor interactor through a zero-argument function, so the Koin lookup
 * waits until invoke instead of happening at construction.
 */
package com.valsavo.client.modules.cameras.fenrofen

import com.valsavo.client.modules.cameras.fenrofen.data.settings.security.FenrofenMotionPirSensorInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [FenrofenMotionPirSensorInteractor] from the component's own scope, or from the root scope.
 */
class InjectFenrofenMotionPirSensorInteractor(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> FenrofenMotionPirSensorInteractor {
    override fun invoke(): FenrofenMotionPirSensorInteractor =
        (if (component is KoinScopeComponent) {
            // A scope component uses its own scope, so definitions scoped to it are visible;
            // qualifier and parameters pass through unchanged.
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }).get(FenrofenMotionPirSensorInteractor::class, qualifier, parameters)
}
