/*
 * Resolves a CameraRegistrationInteractor from Koin each time it is invoked, passing qualifier and
 * parameters straight to the scope lookup.
 */
package com.valsavo.client.ui.camera.yoosee.monitor

import com.valsavo.client.modules.cameras.CameraRegistrationInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class CameraRegistrationInjector(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> Any {

    override fun invoke(): Any {
        // A scope component looks in its own scope; any other component uses the Koin root scope.
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        return scope.get(CameraRegistrationInteractor::class, qualifier, parameters)
    }

}
