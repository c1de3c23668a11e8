/*
 * Suspends while RequestManager sends the midea:mode command with value 5 to the device's
 * naturalId.
 */
package com.valsavo.client.modules.settings.app.assistant.voice

import com.valsavo.client.base.devices.wifi.model.WifiDevice
import com.valsavo.client.modules.devices.wifi.services.RequestManager

suspend fun sendMode5(wifiDevice: WifiDevice){
    RequestManager.send(wifiDevice.naturalId, "midea:mode", 5)
}
