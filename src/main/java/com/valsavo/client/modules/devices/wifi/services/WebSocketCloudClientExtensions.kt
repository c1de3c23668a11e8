/*
 * Extension helpers on WebSocketCloudClient. They repeat a controller cloud-sync request, load
 * house device states from the API, and merge cached state into incoming device maps before
 * registering them. They also apply script updates that arrive over the websocket to the current
 * house.
 */
package com.valsavo.client.modules.devices.wifi.services

import com.google.gson.JsonObject
import com.valsavo.client.base.devices.cc.ControllerEntity
import com.valsavo.client.database.entities.House
import com.valsavo.client.database.entities.ScriptJsonAdapter
import com.valsavo.client.modules.scenarios.WifiScenarioManager
import com.valsavo.client.repositories.api.HouseApiHelper
import kotlinx.coroutines.delay
import timber.log.Timber

internal suspend fun WebSocketCloudClient.syncControllerWithCloud(entity: ControllerEntity, house: House) {
    // Sends the sync request 10 times, 30 s apart. With the final delay included, the call
    // suspends for about 300 s unless its coroutine is cancelled.
    repeat(10) {
        requestCcSyncWithCloud(entity.naturalId, house.houseIdV5)

        delay(30_000)
    }
}

internal suspend fun WebSocketCloudClient.loadDeviceStates(house: House) {
    parseServerStates(HouseApiHelper.instance().getDevices(house.houseIdV5).devices, house)
}

internal fun WebSocketCloudClient.applyHouseDeviceState(
    naturalId: String,
    type: String,
    device: MutableMap<String, Any>?
) {
    // Null or empty maps return before the cache or the registry is touched.
    if (device == null || device.isEmpty()) {
        return
    }
    // Cached values overwrite matching incoming keys. For example, incoming {on=false} with cached
    // {on=true} becomes {on=true}.
    stateCache[naturalId]?.let { cached ->
        device.putAll(cached as Map<String, Any>)
    }
    registerDevice(naturalId, type, device as MutableMap<String, Any?>, cachedDevices)
    handleDeviceState(device)
}

internal suspend fun WebSocketCloudClient.handleScriptUpdate(json: JsonObject) {
    try {
        // A missing params object or a null parse result throws through !!, and the catch below
        // logs the error instead of propagating it.
        val scriptJson = json["params"]?.asJsonObject!!
        val script = ScriptJsonAdapter(moshi)
            .fromJson(scriptJson.toString())!!
        // With no current house the update is dropped. Otherwise the script's house ids are
        // replaced from the in-memory house before wsUpdate.
        val houseInMemory = currentHouse ?: return
        script.houseIdV5 = houseInMemory.houseIdV5
        script.houseId = houseInMemory.id
        WifiScenarioManager.wsUpdate(script)
    } catch (e: Throwable) {
        Timber.tag("[WebSocket]").e(e)
    }
}
