/*
 * Passes the request map, exactly as the caller built it, to RequestManager.send, with the
 * device's naturalId as the target.
 */
package com.valsavo.client.modules.devices.wifi.timers.domain

import com.valsavo.client.base.devices.wifi.model.WifiDevice
import com.valsavo.client.modules.devices.wifi.services.RequestManager

import java.util.LinkedHashMap

suspend fun changeEnabledStateRequestTwoChannel(
    wifiDevice: WifiDevice,
    requestMap: LinkedHashMap<String, Any>
) {
    RequestManager.send(
        wifiDevice.naturalId,
        requestMap
    )
}
