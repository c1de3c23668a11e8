/*
 * Forwards a timer removal request map unchanged to RequestManager, addressed by the device's
 * naturalId.
 */
package com.valsavo.client.modules.devices.wifi.timers.domain

import com.valsavo.client.base.devices.wifi.model.WifiDevice
import com.valsavo.client.modules.devices.wifi.services.RequestManager

suspend fun sendRemoveTimerRequest(device: WifiDevice, request: LinkedHashMap<String, Any>) {
    RequestManager.send(device.naturalId, request)
}
