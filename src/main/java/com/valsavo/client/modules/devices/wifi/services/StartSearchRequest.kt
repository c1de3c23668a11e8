/*
 * Sends the child:ev1527:discovery key as true to the given device.
 */
package com.valsavo.client.modules.devices.wifi.services

suspend fun startSearchRequest(deviceId: String) {
    RequestManager.send(deviceId, "child:ev1527:discovery", true)
}
