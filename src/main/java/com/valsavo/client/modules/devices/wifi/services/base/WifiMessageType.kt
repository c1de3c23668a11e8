/*
 * Holds string tags for Wi-Fi device messages, such as handshake, key and parameter updates.
 */
package com.valsavo.client.modules.devices.wifi.services.base

object WifiMessageType {
    const val UNAUTHORIZED = "unauthorized"
    const val HANDSHAKE = "handshake"
    const val KEY = "key"
    const val UPDATE = "deviceParamsUpdate"
}
