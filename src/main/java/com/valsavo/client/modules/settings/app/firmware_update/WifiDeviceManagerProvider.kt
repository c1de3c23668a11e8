/*
 * Looks up a WifiDeviceManager from Koin on each invocation, so callers get a plain function they
 * can call whenever they need the manager.
 */
package com.valsavo.client.modules.settings.app.firmware_update

import com.valsavo.client.modules.devices.wifi.services.WifiDeviceManager

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class WifiDeviceManagerProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> WifiDeviceManager {
    override fun invoke(): WifiDeviceManager {
        // A component with its own Koin scope resolves from that scope, and any other component
        // uses the root scope. The qualifier and parameters are passed through unchanged, and null
        // means none is given.
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        return scope.get(WifiDeviceManager::class, qualifier, parameters)
    }
}
