/*
 * Returns a WifiDeviceDao resolved from Koin on each invoke, from the component's own scope when
 * it has one and from the root scope otherwise.
 */
package com.valsavo.client.modules.main_screens.main_activity

import com.valsavo.client.database.dao.sub.WifiDeviceDao
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class WifiDeviceDaoProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
): Function0<WifiDeviceDao> {
    override fun invoke(): WifiDeviceDao {
        val scope = when (component) {
            is KoinScopeComponent -> component.scope
            else -> component.getKoin().scopeRegistry.rootScope
        }

        // The optional parameters lambda is handed to Koin unchanged, for the definition to
        // consume.
        return scope.get(WifiDeviceDao::class, qualifier, parameters)
    }
}
