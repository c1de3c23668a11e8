package com.valsavo.client.modules.devices.rf_433.service

import com.valsavo.client.modules.devices.wifi.services.RequestManager

/**
 * Sends the clear request for the device with the given natural id.
 */
suspend fun RFService.clearDeviceRequest(
    naturalId: String?,
    request: LinkedHashMap<String, Any>
) {
    // A null naturalId throws NullPointerException here, so nothing is sent.
    RequestManager.send(naturalId!!, request)
}
