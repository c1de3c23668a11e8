/*
 * Passes the device's id, the fixed key "rusKlimat:Power" and the given Boolean state to
 * RequestManager.send.
 */
package com.valsavo.client.modules.app_settings.assistant.voice

import com.valsavo.client.modules.devices.wifi.services.RequestManager
import com.valsavo.client.modules.house.house.model.WifiDevicesEntity

suspend fun turnRusKlimat(wifiDevice: WifiDevicesEntity, state: Boolean) {
    // The key's capital "P" is sent exactly as written; send's result is discarded.
    RequestManager.send(wifiDevice.getWifiDeviceId(), "rusKlimat:Power", state)
}
