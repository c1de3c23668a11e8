/*
 * Sends the requested power state to one Midea Wi-Fi device under the "midea:powerStatus" key.
 */
package com.valsavo.client.modules.settings.app.assistant.voice

import com.valsavo.client.base.devices.wifi.WifiDeviceEntity
import com.valsavo.client.modules.devices.wifi.services.RequestManager

suspend fun turnDeviceMidea(
    wifiDevice: WifiDeviceEntity,
    state: Boolean
) {
    RequestManager.send(wifiDevice.naturalId, "midea:powerStatus", state)
}
