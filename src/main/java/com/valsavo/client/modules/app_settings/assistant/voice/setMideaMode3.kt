/*
 * Sends 3 to the "midea:mode" key of the given Wi-Fi device, addressed by its naturalId.
 */
package com.valsavo.client.modules.app_settings.assistant.voice

import com.valsavo.client.base.devices.wifi.model.WifiDevice
import com.valsavo.client.modules.devices.wifi.services.RequestManager

suspend fun setMideaMode3(wifiDevice: WifiDevice) {
    RequestManager.send(wifiDevice.naturalId, "midea:mode", 3)
}
