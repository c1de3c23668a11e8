/*
 * Hands Koin three singleton bindings, each keyed by its declared type and built by its definition
 * function. With createdAtStart set to false, none is built when the module loads; each is built
 * the first time it is requested.
 */
package com.valsavo.client

import com.valsavo.client.modules.devices.wifi.services.WifiDeviceManager
import com.valsavo.client.repositories.di.interfaces.IWifiDeviceManager
import com.valsavo.client.repositories.di.interfaces.IWifiScenarioManager
import org.koin.core.module.Module

// Koin module body registering the Wi-Fi device singletons.
object DiWifiModule : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        module.single<WifiDeviceManager>(createdAtStart = false, definition = wifiDeviceManagerDefinition)

        // This interface binding is a separate definition from the WifiDeviceManager one above, so
        // a request for either type goes through its own definition.
        module.single<IWifiDeviceManager>(createdAtStart = false, definition = wifiDeviceManagerInterfaceDefinition)
        module.single<IWifiScenarioManager>(createdAtStart = false, definition = wifiScenarioManagerDefinition)
    }
}
