/*
 * Supplies a FenrofenCamRepository as a zero-argument function and picks the Koin scope at call
 * time. A scope-owning component resolves from its own scope, and any other component resolves
 * from the root scope.
 */
package com.valsavo.client.modules.cameras.fenrofen

import com.valsavo.client.repositories.devices.camera.FenrofenCamRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [FenrofenCamRepository] from the component's own scope, or from the root scope.
 */
class InjectFenrofenCamRepository(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> FenrofenCamRepository {
    /**
     * Each call resolves again, because this class keeps no cached instance.
     */
    override fun invoke(): FenrofenCamRepository =
        (if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }).get(FenrofenCamRepository::class, qualifier, parameters)
}
