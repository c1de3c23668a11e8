/*
 * Sends false on the "relay:on[0]" key to a device entity, addressed by its naturalId, through
 * RequestManager.
 */
package com.valsavo.client.modules.settings.app.assistant.voice

import com.valsavo.client.base.devices.wifi.WifiDeviceEntity
import com.valsavo.client.modules.devices.wifi.services.RequestManager

suspend fun turnRelayOff (
    wifiDevice: WifiDeviceEntity
) {
    RequestManager.send(wifiDevice.naturalId, "relay:on[0]", false)
}
