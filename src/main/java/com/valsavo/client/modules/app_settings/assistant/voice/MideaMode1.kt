/*
 * Sends the "midea:mode" command with value 1 to one Wi-Fi device, addressed by its naturalId,
 * through RequestManager.
 */
package com.valsavo.client.modules.app_settings.assistant.voice

import com.valsavo.client.base.devices.wifi.model.WifiDevice
import com.valsavo.client.modules.devices.wifi.services.RequestManager

private suspend fun mideaMode1(wifiDevice: WifiDevice) {
    RequestManager.send(
        wifiDevice.naturalId,
        "midea:mode",
        1
    )
}
