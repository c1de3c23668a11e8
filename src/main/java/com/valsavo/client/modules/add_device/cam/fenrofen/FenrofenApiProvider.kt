package com.valsavo.client.modules.add_device.cam.fenrofen

import com.valsavo.client.api.apis.FenrofenApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Looks FenrofenApi up on each call: from the component's own scope when it has one, otherwise from
 * the Koin root scope.
 */
internal class FenrofenApiProvider(
    val component: KoinComponent,
    val qualifier: Qualifier?,
    val parameters: (() -> ParametersHolder)?
) : () -> FenrofenApi {
    override fun invoke(): FenrofenApi {
        return if (component is KoinScopeComponent) {
            val scope = component.scope
            scope.get<FenrofenApi>(qualifier, parameters)
        } else {
            val rootScope = component.getKoin().scopeRegistry.rootScope
            rootScope.get(FenrofenApi::class, qualifier, parameters)
        }
    }
}
