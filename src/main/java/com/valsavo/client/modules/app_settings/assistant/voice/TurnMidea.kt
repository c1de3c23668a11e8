/*
 * Passes the device's id, the fixed key "midea:powerStatus" and the given Boolean state to
 * RequestManager.send.
 */
package com.valsavo.client.modules.app_settings.assistant.voice

import com.valsavo.client.modules.devices.wifi.services.RequestManager
import com.valsavo.client.modules.house.house.model.WifiDevicesEntity

/**
 * Must run inside a coroutine because it is suspend; nothing here catches failures.
 */
suspend fun turnMidea(wifiDevice: WifiDevicesEntity, state: Boolean) {
    RequestManager.send(wifiDevice.getWifiDeviceId(), "midea:powerStatus", state)
}
