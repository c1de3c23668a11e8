/*
 * Passes the given request map unchanged to RequestManager.send, addressed by the device's
 * naturalId.
 */
package com.valsavo.client.modules.devices.wifi.timers.domain

import com.valsavo.client.base.devices.wifi.model.WifiDevice
import com.valsavo.client.modules.devices.wifi.services.RequestManager

import java.util.LinkedHashMap

/**
 * This function suspends, so it must be called from a coroutine.
 */
suspend fun addTimerRequestSecond(wifiDevice: WifiDevice, requestMap: LinkedHashMap<String, Any>) {
    RequestManager.send(wifiDevice.naturalId, requestMap)
}
