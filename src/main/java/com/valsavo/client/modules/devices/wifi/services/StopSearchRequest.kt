/*
 * Sends the child:ev1527:discovery key as false to the given device.
 */
package com.valsavo.client.modules.devices.wifi.services

suspend fun stopSearchRequest(deviceId: String) {
    RequestManager.send(deviceId, "child:ev1527:discovery", false)
}
