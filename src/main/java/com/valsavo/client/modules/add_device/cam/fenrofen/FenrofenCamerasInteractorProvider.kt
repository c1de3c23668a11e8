/*
 * Supplies FenrofenCamerasInteractor from Koin on each invoke: from the component's own scope when
 * it is a KoinScopeComponent, otherwise from the root scope, passing the qualifier and parameters
 * factory through unchanged.
 */
package com.valsavo.client.modules.add_device.cam.fenrofen

import com.valsavo.client.modules.cameras.fenrofen.FenrofenCamerasInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class FenrofenCamerasInteractorProvider(
    val component: KoinComponent,
    val qualifier: Qualifier?,
    val parameters: (() -> ParametersHolder)?
) : () -> FenrofenCamerasInteractor {
    override fun invoke(): FenrofenCamerasInteractor {
        return if (component is KoinScopeComponent) {
            val scope = component.scope
            scope.get<FenrofenCamerasInteractor>(qualifier, parameters)
        } else {
            val rootScope = component.getKoin().scopeRegistry.rootScope
            // The root scope is asked through the KClass overload, so the type is an argument
            // rather than a type parameter.
            rootScope.get(FenrofenCamerasInteractor::class, qualifier, parameters)
        }
    }
}
