/*
 * Sends the caller's request map through RequestManager.send to the device named by naturalId,
 * without adding or checking anything.
 */
package com.valsavo.client.modules.devices.wifi.timers.domain

import com.valsavo.client.base.devices.wifi.model.WifiDevice
import com.valsavo.client.modules.devices.wifi.services.RequestManager

import java.util.LinkedHashMap

suspend fun editTimerRequest4(
    wifiDevice: WifiDevice,
    requestMap: LinkedHashMap<String, Any>
) {
    RequestManager.send(
        wifiDevice.naturalId,
        requestMap
    )
}
