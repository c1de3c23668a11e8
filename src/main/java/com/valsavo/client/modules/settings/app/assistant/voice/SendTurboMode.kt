/*
 * Suspends while RequestManager sends midea:turbo set to true to the device identified by
 * naturalId.
 */
package com.valsavo.client.modules.settings.app.assistant.voice

import com.valsavo.client.base.devices.wifi.model.WifiDevice
import com.valsavo.client.modules.devices.wifi.services.RequestManager

suspend fun sendTurboMode(wifiDevice: WifiDevice){
    RequestManager.send(wifiDevice.naturalId, "midea:turbo", true)

}
