/*
 * Sends the given request map to the device, addressed by its naturalId, by calling
 * RequestManager.send directly instead of launching it.
 */
package com.valsavo.client.modules.devices.wifi.timers.domain

import com.valsavo.client.base.devices.wifi.model.WifiDevice
import com.valsavo.client.modules.devices.wifi.services.RequestManager

suspend fun removeTimerRequest(device: WifiDevice, requestMap: LinkedHashMap<String, Any>) {
    RequestManager.send(device.naturalId, requestMap)
}
