/*
 * Passes the device's id, the fixed key "breezer:on" and the given Boolean state to
 * RequestManager.send.
 */
package com.valsavo.client.modules.app_settings.assistant.voice

import com.valsavo.client.modules.devices.wifi.services.RequestManager
import com.valsavo.client.modules.house.house.model.WifiDevicesEntity

/**
 * Suspends, so callers need a coroutine; errors from send propagate unhandled.
 */
suspend fun turnBreezer(wifiDevice: WifiDevicesEntity, state: Boolean) {
    RequestManager.send(wifiDevice.getWifiDeviceId(), "breezer:on", state)
}
