/*
 * Supplies a WifiManager from Koin on each invoke: from the component's scope when it is a
 * KoinScopeComponent, otherwise from the root scope, with the given qualifier and parameters
 * factory.
 */
package com.valsavo.client.modules.add_device.cam.fenrofen

import android.net.wifi.WifiManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class WifiManagerProvider(
    val component: KoinComponent,
    val qualifier: Qualifier?,
    val parameters: (() -> ParametersHolder)?
) : () -> WifiManager {
    /**
     * Nothing is cached, so every call repeats the lookup against the current scope.
     */
    override fun invoke(): WifiManager {
        return if (component is KoinScopeComponent) {
            val scope = component.scope
            scope.get<WifiManager>(qualifier, parameters)
        } else {
            val rootScope = component.getKoin().scopeRegistry.rootScope
            rootScope.get<WifiManager>(qualifier, parameters)
        }
    }
}
