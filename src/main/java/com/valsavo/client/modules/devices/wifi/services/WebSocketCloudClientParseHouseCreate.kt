/*
 * Handles a house-creation push: the params object is turned back into JSON text, decoded with
 * ServerHouseJsonAdapter, mapped to a house, and saved through houseManager.
 */
package com.valsavo.client.modules.devices.wifi.services

import com.google.gson.JsonObject
import com.valsavo.client.api.models.ServerHouseJsonAdapter
import com.valsavo.client.repositories.api.v6.MapperV6House

import timber.log.Timber

internal suspend fun WebSocketCloudClient.parseHouseCreate(jsonObject: JsonObject) {
    try {
        val params = jsonObject["params"]?.asJsonObject!!
        val res = runCatching {
            val serverHouse = ServerHouseJsonAdapter(moshi).fromJson(
                params.toString()
            )
            MapperV6House.mapServerHouseToHouse(serverHouse!!)
        }
        // A failed decode or mapping, including a null decode result, ends the handler quietly
        // with no log entry.
        val house = res.getOrNull() ?: return
        houseManager.save(house)
    } catch (e: Throwable) {
        Timber.tag("[WebSocket]").e(e)
    }
}
