/*
 * Sends "midea:setTemperature" to a device with the integer parsed from a regex match.
 */
package com.valsavo.client.modules.settings.app.assistant.voice

import com.valsavo.client.base.devices.wifi.model.WifiDevice
import com.valsavo.client.modules.devices.wifi.services.RequestManager
import java.util.regex.Matcher

suspend fun sendMideaSetTemperature (
    wifiDevice: WifiDevice,
    matcher: Matcher
) {
    // group() returns the whole last match, so the matcher must have matched digits only, or this
    // throws.
    RequestManager.send(wifiDevice.naturalId, "midea:setTemperature", matcher.group().toInt())
}
