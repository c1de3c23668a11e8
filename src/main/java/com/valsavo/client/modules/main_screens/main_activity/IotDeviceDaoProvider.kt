/*
 * Returns an IotDeviceDao from Koin each time it is invoked, reading it from the component's scope
 * or, for components without a scope, from the root scope.
 */
package com.valsavo.client.modules.main_screens.main_activity

import com.valsavo.client.database.dao.sub.IotDeviceDao
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class IotDeviceDaoProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
): Function0<IotDeviceDao> {
    override fun invoke(): IotDeviceDao {
        val scope = when (component) {
            is KoinScopeComponent -> component.scope
            else -> component.getKoin().scopeRegistry.rootScope
        }

        // Koin throws if no matching definition is found in the chosen scope.
        return scope.get(IotDeviceDao::class, qualifier, parameters)
    }
}
