/*
 * Forwards the request map as given to RequestManager.send, addressed by naturalId; callers must
 * be running in a coroutine.
 */
package com.valsavo.client.modules.devices.wifi.timers.domain

import com.valsavo.client.base.devices.wifi.model.WifiDevice
import com.valsavo.client.modules.devices.wifi.services.RequestManager

import java.util.LinkedHashMap

suspend fun editTimerRequest9(wifiDevice: WifiDevice, requestMap: LinkedHashMap<String, Any>) {
    RequestManager.send(
        wifiDevice.naturalId,
        requestMap
    )
}
