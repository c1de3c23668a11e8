/*
 * Creates a WifiDeviceManager around the HouseManager resolved from the same scope, so a
 * HouseManager definition must be registered.
 */
package com.valsavo.client

import com.valsavo.client.modules.devices.wifi.services.WifiDeviceManager
import com.valsavo.client.repositories.house.HouseManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val wifiDeviceManagerDefinition = { scope: Scope, parametersHolder: ParametersHolder ->
    WifiDeviceManager(scope.get<HouseManager>())
}
