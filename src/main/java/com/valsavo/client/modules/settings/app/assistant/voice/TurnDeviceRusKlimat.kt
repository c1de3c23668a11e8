/*
 * Sends the requested power state to one RusKlimat Wi-Fi device under the "rusKlimat:Power" key.
 */
package com.valsavo.client.modules.settings.app.assistant.voice

import com.valsavo.client.base.devices.wifi.WifiDeviceEntity
import com.valsavo.client.modules.devices.wifi.services.RequestManager

suspend fun turnDeviceRusKlimat(
    wifiDevice: WifiDeviceEntity,
    state: Boolean
) {
    RequestManager.send(wifiDevice.naturalId, "rusKlimat:Power", state)
}
