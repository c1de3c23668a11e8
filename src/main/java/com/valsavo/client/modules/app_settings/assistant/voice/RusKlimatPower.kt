/*
 * Sends "rusKlimat:Power" with the fixed value false to one Wi-Fi device, addressed by its
 * naturalId, through RequestManager.
 */
package com.valsavo.client.modules.app_settings.assistant.voice

import com.valsavo.client.base.devices.wifi.model.WifiDevice
import com.valsavo.client.modules.devices.wifi.services.RequestManager

private suspend fun rusKlimatPower(wifiDevice: WifiDevice) {
    RequestManager.send(
        wifiDevice.naturalId,
        "rusKlimat:Power",
        false
    )
}
