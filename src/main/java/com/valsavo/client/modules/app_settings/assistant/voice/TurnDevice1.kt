/*
 * Sends the caller's state to the device with relay:on[1], the one helper here that uses index 1
 * instead of 0.
 */
package com.valsavo.client.modules.app_settings.assistant.voice

import com.valsavo.client.modules.devices.wifi.services.RequestManager
import com.valsavo.client.modules.house.house.model.WifiDevicesEntity

internal suspend fun turnDevice1(wifiDevice: WifiDevicesEntity, state: Boolean) {
    RequestManager.send(wifiDevice.getWifiDeviceId(), "relay:on[1]", state)
}
