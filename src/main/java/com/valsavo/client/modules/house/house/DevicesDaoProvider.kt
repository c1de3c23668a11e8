/*
 * Resolves a DevicesDao from Koin each time it is invoked, passing the stored qualifier and
 * parameters through unchanged.
 */
package com.valsavo.client.modules.house.house

import com.valsavo.client.modules.iot.devices.DevicesDao
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

private class DevicesDaoProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : Function0<DevicesDao> {
    override fun invoke(): DevicesDao {
        // The safe cast yields null for a component without its own scope, and that sends the
        // lookup to the root scope below.
        val scopedComponent = component as? KoinScopeComponent
        val scope = scopedComponent?.scope ?: component.getKoin().scopeRegistry.rootScope
        return scope.get(DevicesDao::class, qualifier, parameters)
    }
}
