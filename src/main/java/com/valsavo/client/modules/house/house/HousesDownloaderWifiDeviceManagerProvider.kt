/*
 * Resolves a WifiDeviceManager from Koin each time it is invoked. The instance comes from the
 * component's own scope when it has one, or else from the root scope, using the qualifier and
 * parameters given at construction.
 */
package com.valsavo.client.modules.house.house

import com.valsavo.client.modules.devices.wifi.services.WifiDeviceManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class HousesDownloaderWifiDeviceManagerProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> WifiDeviceManager {
    override fun invoke(): WifiDeviceManager =
        component.let {
            when (it) {
                is KoinScopeComponent -> it.scope
                else -> it.getKoin().scopeRegistry.rootScope
            }
        }.get(WifiDeviceManager::class, qualifier, parameters)
}
