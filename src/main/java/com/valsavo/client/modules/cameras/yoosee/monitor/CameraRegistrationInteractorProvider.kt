/*
 * A function object that resolves a CameraRegistrationInteractor from Koin each time it is
 * invoked, passing the qualifier and parameters through unchanged.
 */
package com.valsavo.client.modules.cameras.yoosee.monitor

import com.valsavo.client.modules.cameras.CameraRegistrationInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class CameraRegistrationInteractorProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> CameraRegistrationInteractor {
    override fun invoke(): CameraRegistrationInteractor {
        // A scope component resolves from its own scope, so definitions in that scope are found.
        // Any other component falls back to Koin's root scope.
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        return scope.get(CameraRegistrationInteractor::class, qualifier, parameters)
    }
}
