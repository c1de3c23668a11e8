/*
 * Sends the "rusKlimat:Power" command with value false to a device, addressed by its naturalId,
 * through RequestManager.
 */
package com.valsavo.client.modules.settings.app.assistant.voice

import com.valsavo.client.base.devices.wifi.model.WifiDevice
import com.valsavo.client.modules.devices.wifi.services.RequestManager

suspend fun sendRusKlimatPow (
    wifiDevice: WifiDevice
) {
    RequestManager.send(wifiDevice.naturalId, "rusKlimat:Power", false)
}
