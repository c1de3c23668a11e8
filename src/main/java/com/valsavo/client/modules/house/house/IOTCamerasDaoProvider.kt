/*
 * Resolves an IOTCamerasDao through Koin on every invoke, so it can serve as a no-argument
 * function.
 */
package com.valsavo.client.modules.house.house

import com.valsavo.client.modules.iot.cameras.db.IOTCamerasDao
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

private class IOTCamerasDaoProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : Function0<IOTCamerasDao> {
    override fun invoke(): IOTCamerasDao {
        val scopedComponent = component as? KoinScopeComponent
        // A scoped component's scope is used first; otherwise the root scope of the component's
        // Koin instance serves the request.
        val scope = scopedComponent?.scope ?: component.getKoin().scopeRegistry.rootScope
        // Qualifier and parameters are forwarded as given.
        return scope.get(IOTCamerasDao::class, qualifier, parameters)
    }
}
