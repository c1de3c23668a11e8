/*
 * Resolves a DeviceDao from Koin each time it is invoked. A component that is a KoinScopeComponent
 * is looked up in its own scope and any other in the root scope, with the stored qualifier and
 * parameters passed on.
 */
package com.valsavo.client.base.devices.wifi

import com.valsavo.client.database.dao.DeviceDao
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class DeviceDaoLookup(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> DeviceDao {
    /**
     * Nothing is cached in this class, so each invoke repeats the scope choice and the lookup.
     */
    override operator fun invoke(): DeviceDao = (if (component is KoinScopeComponent) {
        component.scope
    } else {
        component.getKoin().scopeRegistry.rootScope
    }).get(clazz = DeviceDao::class, qualifier = qualifier, parameters = parameters)
}
