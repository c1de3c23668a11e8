/*
 * Asks RequestManager to send the given boolean under the relay:on[1] key to the Wi-Fi device
 * addressed by its naturalId.
 */
package com.valsavo.client.modules.settings.app.assistant.voice

import com.valsavo.client.base.devices.wifi.WifiDeviceEntity
import com.valsavo.client.modules.devices.wifi.services.RequestManager

suspend fun sendRelayChannelOneState(wifiDevice: WifiDeviceEntity, state: Boolean) {
    RequestManager.send(wifiDevice.naturalId, "relay:on[1]", state)
}
