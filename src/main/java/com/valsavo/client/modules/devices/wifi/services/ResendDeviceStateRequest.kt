/*
 * Sends the request map to the device id, and a null id throws first.
 */
package com.valsavo.client.modules.devices.wifi.services

suspend fun resendDeviceStateRequest(id: String?, request: LinkedHashMap<String, Any>) {
    RequestManager.sendRequest(id!!, request)
}
