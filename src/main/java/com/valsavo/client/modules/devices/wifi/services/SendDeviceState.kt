/*
 * Forwards a state map, copied into a ConcurrentHashMap, to the device named by params'
 * "natural_id".
 */
package com.valsavo.client.modules.devices.wifi.services

import com.google.gson.JsonObject
import java.util.concurrent.ConcurrentHashMap

internal fun sendDeviceState(
    client: WebSocketCloudClient, params: JsonObject, state: Map<String, Any>
) = client.sendMessage(params["natural_id"].asString, ConcurrentHashMap(state))
