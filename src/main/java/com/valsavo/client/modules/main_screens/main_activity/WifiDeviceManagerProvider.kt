/*
 * Deferred Koin lookup for WifiDeviceManager. Each call resolves it again with the stored
 * qualifier and parameters.
 */
package com.valsavo.client.modules.main_screens.main_activity

import com.valsavo.client.modules.devices.wifi.services.WifiDeviceManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class WifiDeviceManagerProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> WifiDeviceManager {

    override fun invoke(): WifiDeviceManager =
        if (component is KoinScopeComponent)
            /**
             * The component's type decides where the lookup goes: its own scope if it is scoped,
             * else the root scope.
             */
            component.scope.get(qualifier, parameters)
        else component.getKoin().scopeRegistry.rootScope.get(qualifier, parameters)
}
