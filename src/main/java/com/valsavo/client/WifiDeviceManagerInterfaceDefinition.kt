/*
 * Exposes the container's WifiDeviceManager as IWifiDeviceManager, so both lookups share whatever
 * instance that binding produces rather than constructing another.
 */
package com.valsavo.client

import com.valsavo.client.modules.devices.wifi.services.WifiDeviceManager
import com.valsavo.client.repositories.di.interfaces.IWifiDeviceManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val wifiDeviceManagerInterfaceDefinition = { scope: Scope, parametersHolder: ParametersHolder ->
    scope.get<WifiDeviceManager>() as IWifiDeviceManager
}
