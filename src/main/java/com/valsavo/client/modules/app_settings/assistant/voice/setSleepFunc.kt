/*
 * Sends true to the "midea:sleepFunc" key through RequestManager, addressing the device by its
 * naturalId.
 */
package com.valsavo.client.modules.app_settings.assistant.voice

import com.valsavo.client.base.devices.wifi.model.WifiDevice
import com.valsavo.client.modules.devices.wifi.services.RequestManager

suspend fun setSleepFunc(wifiDevice: WifiDevice) {
    RequestManager.send(wifiDevice.naturalId, "midea:sleepFunc", true)
}
