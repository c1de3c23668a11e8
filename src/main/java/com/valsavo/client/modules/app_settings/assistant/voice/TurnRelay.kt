/*
 * Passes the device's id, the fixed key "relay:on[1]" and the given Boolean state to
 * RequestManager.send.
 */
package com.valsavo.client.modules.app_settings.assistant.voice

import com.valsavo.client.modules.devices.wifi.services.RequestManager
import com.valsavo.client.modules.house.house.model.WifiDevicesEntity

suspend fun turnRelay(wifiDevice: WifiDevicesEntity, state: Boolean) {
    // The key is used exactly as written, so a different relay needs a different key string.
    RequestManager.send(wifiDevice.getWifiDeviceId(), "relay:on[1]", state)
}
