/*
 * Sends "midea:powerStatus" with the fixed value false to the given Wi-Fi device, identified by
 * its naturalId, through RequestManager.
 */
package com.valsavo.client.modules.app_settings.assistant.voice

import com.valsavo.client.base.devices.wifi.model.WifiDevice
import com.valsavo.client.modules.devices.wifi.services.RequestManager

private suspend fun mideaPowerStatus(wifiDevice: WifiDevice) {
    RequestManager.send(
        wifiDevice.naturalId,
        "midea:powerStatus",
        false
    )
}
