/*
 * Sends a breezer on/off command to one Wi-Fi device, addressed by its natural id.
 */
package com.valsavo.client.modules.settings.app.assistant.voice

import com.valsavo.client.base.devices.wifi.WifiDeviceEntity
import com.valsavo.client.modules.devices.wifi.services.RequestManager

suspend fun turnDeviceBreezer(
    wifiDevice: WifiDeviceEntity,
    state: Boolean
) {
    RequestManager.send(wifiDevice.naturalId, "breezer:on", state)
}
