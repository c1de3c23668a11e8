/*
 * Sends the relay:on[0] command with a false value to the given Wi-Fi device through
 * RequestManager.
 */
package com.valsavo.client.modules.app_settings.assistant.voice

import com.valsavo.client.modules.devices.wifi.services.RequestManager
import com.valsavo.client.modules.house.house.model.WifiDevicesEntity

internal suspend fun showResults6(wifiDevice: WifiDevicesEntity) {
    RequestManager.send(wifiDevice.getWifiDeviceId(), "relay:on[0]", false)
}
