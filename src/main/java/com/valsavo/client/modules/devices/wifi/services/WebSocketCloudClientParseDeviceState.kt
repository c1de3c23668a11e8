/*
 * Takes a device-state push, applies its state object through updateDeviceState under the device's
 * natural_id, then switches to the main dispatcher and forwards the returned map with sendMessage.
 */
package com.valsavo.client.modules.devices.wifi.services

import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun WebSocketCloudClient.parseDeviceState(jsonObject: JsonObject) {
    // The !! throws when params is missing or null, and nothing here catches it, so the failure
    // goes to the caller.
    val params = jsonObject["params"]?.asJsonObject!!
    val naturalId: String = params["natural_id"].asString ?: ""

    val state = params["state"].asJsonObject ?: return

    val result = updateDeviceState(naturalId, state)

    // parseDeviceStateBody runs on the main thread only after updateDeviceState returns.
    withContext(Dispatchers.Main) {
        parseDeviceStateBody(params, result)
    }

}

/**
 * The cast is unchecked because generic types are erased at runtime, so null values in the map
 * pass through to sendMessage unchecked.
 */
@Suppress("UNCHECKED_CAST")
private fun WebSocketCloudClient.parseDeviceStateBody(params: JsonObject, result: HashMap<String, Any?>) {
    sendMessage(params["natural_id"].asString, result as Map<String, Any>)
}
