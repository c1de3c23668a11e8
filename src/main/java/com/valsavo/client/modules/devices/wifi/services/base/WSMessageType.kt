/*
 * Holds string tags for basic socket replies, such as ok, pong, server time and error.
 */
package com.valsavo.client.modules.devices.wifi.services.base

object WSMessageType {
    const val OK = "ok"
    const val PONG = "pong"
    const val SERVERTIME = "server_time"
    const val ERROR = "error"
    const val UNKNOWN = "unknown"
}
