/*
 * Resolves a WiFiDeviceDao via Koin on each call, with the component, qualifier and parameters
 * factory fixed up front.
 */
package com.valsavo.client.ui.main

import com.valsavo.client.base.room.dao.WiFiDeviceDao
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class MainActivityWiFiDeviceDaoProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<WiFiDeviceDao> {
    override fun invoke(): WiFiDeviceDao {
        // Resolution is repeated per call, in the component's scope when it is a
        // KoinScopeComponent and otherwise in the root scope; an undefined WiFiDeviceDao throws.
        return (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope).get(WiFiDeviceDao::class, qualifier, parameters)
    }
}
