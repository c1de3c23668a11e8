/*
 * Sends "midea:setTemperature" to a Wi-Fi device with an integer taken from a regex match.
 */
package com.valsavo.client.modules.app_settings.assistant.voice

import com.valsavo.client.base.devices.wifi.model.WifiDevice
import com.valsavo.client.modules.devices.wifi.services.RequestManager
import java.util.regex.Matcher

/**
 * matcher.group() needs an earlier successful match, and the matched text must parse as an Int, or
 * the call throws.
 */
private suspend fun mideaSetTemperature(wifiDevice: WifiDevice, matcher: Matcher) {
    RequestManager.send(
        wifiDevice.naturalId,
        "midea:setTemperature",
        matcher.group().toInt()
    )
}
