/*
 * Asks RequestManager to send false under the relay:on[0] key to the Wi-Fi device addressed by its
 * naturalId.
 */
package com.valsavo.client.modules.settings.app.assistant.voice

import com.valsavo.client.base.devices.wifi.WifiDeviceEntity
import com.valsavo.client.modules.devices.wifi.services.RequestManager

private suspend fun sendRelayChannelZeroFalse(wifiDevice: WifiDeviceEntity) {
    RequestManager.send(wifiDevice.naturalId, "relay:on[0]", false)
}
