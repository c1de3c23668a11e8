/*
 * Handles a house-update push by decoding params into a house and passing it to
 * houseManager.wsUpdate.
 */
package com.valsavo.client.modules.devices.wifi.services

import com.google.gson.JsonObject
import com.valsavo.client.api.models.ServerHouseJsonAdapter
import com.valsavo.client.repositories.api.v6.MapperV6House

import timber.log.Timber

internal suspend fun WebSocketCloudClient.parseHouseUpdate(jsonObject: JsonObject) {
    try {
        val params = jsonObject["params"]?.asJsonObject!!
        val res = runCatching {
            val serverHouse = ServerHouseJsonAdapter(moshi).fromJson(
                params.toString()
            )
            MapperV6House.mapServerHouseToHouse(serverHouse!!)
        }
        // Payloads that cannot be decoded are dropped without a log, while a missing params object
        // throws and is logged below.
        val house = res.getOrNull() ?: return
        houseManager.wsUpdate(house)
    } catch (e: Throwable) {
        Timber.tag("[WebSocket]").e(e)
    }
}
