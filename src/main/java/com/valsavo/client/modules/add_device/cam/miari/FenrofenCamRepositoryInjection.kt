/*
 * Resolves a FenrofenCamRepository from Koin when invoked. It uses the component's own scope when
 * it has one and the root scope otherwise, and forwards the qualifier and parameters.
 */
package com.valsavo.client.modules.add_device.cam.miari

import com.valsavo.client.repositories.devices.camera.FenrofenCamRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class FenrofenCamRepositoryInjection(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val extraParameters: ParametersDefinition?,
) : () -> FenrofenCamRepository {

    override fun invoke(): FenrofenCamRepository {
        // Nothing is stored between calls, so each invoke does a fresh lookup.
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        return scope.get(FenrofenCamRepository::class, qualifier, extraParameters)
    }

}
