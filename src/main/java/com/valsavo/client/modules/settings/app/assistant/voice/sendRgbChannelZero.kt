/*
 * Asks RequestManager to send the value 1 under the rgb:level[0] key to the Wi-Fi device addressed
 * by its naturalId.
 */
package com.valsavo.client.modules.settings.app.assistant.voice

import com.valsavo.client.base.devices.wifi.WifiDeviceEntity
import com.valsavo.client.modules.devices.wifi.services.RequestManager

private suspend fun sendRgbChannelZero(wifiDevice: WifiDeviceEntity) {
    RequestManager.send(wifiDevice.naturalId, "rgb:level[0]", 1)
}
