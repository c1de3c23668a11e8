/*
 * Sends a request map built by the caller to the device identified by its naturalId.
 */
package com.valsavo.client.modules.devices.wifi.timers.domain

import com.valsavo.client.base.devices.wifi.model.WifiDevice
import com.valsavo.client.modules.devices.wifi.services.RequestManager

import java.util.LinkedHashMap

/**
 * This function suspends, so it must be called from a coroutine.
 */
suspend fun addTimerRequestFirst(
    wifiDevice: WifiDevice,
    requestMap: LinkedHashMap<String, Any>
) {
    RequestManager.send(wifiDevice.naturalId, requestMap)
}
