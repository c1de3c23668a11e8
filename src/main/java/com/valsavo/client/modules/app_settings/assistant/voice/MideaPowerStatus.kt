package com.valsavo.client.modules.app_settings.assistant.voice

import com.valsavo.client.modules.devices.wifi.localModels.devices.WifiDevice
import com.valsavo.client.modules.devices.wifi.services.RequestManager

private suspend fun mideaPowerStatus(wifiDevice: WifiDevice) {
    // The command string names a power status query, sent with the flag false.
    RequestManager.sendCommand(
        wifiDevice.deviceId,
        "midea:powerStatus",
        false
    )
}
