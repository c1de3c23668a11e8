/*
 * Sends "rusKlimat:SetTemp" to a Wi-Fi device with an integer read from a regex match.
 */
package com.valsavo.client.modules.app_settings.assistant.voice

import com.valsavo.client.base.devices.wifi.model.WifiDevice
import com.valsavo.client.modules.devices.wifi.services.RequestManager
import java.util.regex.Matcher

/**
 * group() needs an earlier successful match, and its text must parse as an Int, or the call
 * throws.
 */
private suspend fun rusKlimatSetTemp(wifiDevice: WifiDevice, matcher: Matcher) {
    RequestManager.send(
        wifiDevice.naturalId,
        "rusKlimat:SetTemp",
        matcher.group().toInt()
    )
}
