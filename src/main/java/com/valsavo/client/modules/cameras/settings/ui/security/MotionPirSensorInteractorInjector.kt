/*
 * Resolves the motion PIR sensor interactor from Koin on each call. The lookup searches the
 * component's own scope when it is scoped, and the root scope otherwise.
 */
package com.valsavo.client.modules.cameras.settings.ui.security

import com.valsavo.client.modules.cameras.fenrofen.data.settings.security.FenrofenMotionPirSensorInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class MotionPirSensorInteractorInjector(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> FenrofenMotionPirSensorInteractor {
    override fun invoke(): FenrofenMotionPirSensorInteractor {
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        // Koin's get throws rather than returning null when no definition matches the class and
        // qualifier in the chosen scope.
        return scope.get(FenrofenMotionPirSensorInteractor::class, qualifier, parameters)
    }
}
