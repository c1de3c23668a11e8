/*
 * Passes the device's id, the fixed key "lamp:on[0]" and the given Boolean state to
 * RequestManager.send.
 */
package com.valsavo.client.modules.app_settings.assistant.voice

import com.valsavo.client.modules.devices.wifi.services.RequestManager
import com.valsavo.client.modules.house.house.model.WifiDevicesEntity

suspend fun turnLamp(wifiDevice: WifiDevicesEntity, state: Boolean) {
    // The key text, brackets included, is passed exactly as written; send's result is discarded.
    RequestManager.send(wifiDevice.getWifiDeviceId(), "lamp:on[0]", state)
}
