/*
 * Hands a request map assembled by the caller to RequestManager.send for the device with the given
 * naturalId, without adding any keys.
 */
package com.valsavo.client.modules.devices.wifi.timers.domain

import com.valsavo.client.base.devices.wifi.model.WifiDevice
import com.valsavo.client.modules.devices.wifi.services.RequestManager

import java.util.LinkedHashMap

suspend fun changeEnabledStateRequestSingleChannel(
    wifiDevice: WifiDevice,
    requestMap: LinkedHashMap<String, Any>
) {
    RequestManager.send(
        wifiDevice.naturalId,
        requestMap
    )
}
