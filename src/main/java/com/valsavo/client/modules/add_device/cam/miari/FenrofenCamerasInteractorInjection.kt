/*
 * Provides FenrofenCamerasInteractor as a function value: each call asks Koin for it through the
 * caller's scope if the component is a KoinScopeComponent, or through the root scope.
 */
package com.valsavo.client.modules.add_device.cam.miari

import com.valsavo.client.modules.cameras.fenrofen.FenrofenCamerasInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class FenrofenCamerasInteractorInjection(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val extraParameters: ParametersDefinition?,
) : () -> FenrofenCamerasInteractor {

    override fun invoke(): FenrofenCamerasInteractor {
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        // A null qualifier or null parameter definition is passed through unchanged.
        return scope.get(FenrofenCamerasInteractor::class, qualifier, extraParameters)
    }

}
