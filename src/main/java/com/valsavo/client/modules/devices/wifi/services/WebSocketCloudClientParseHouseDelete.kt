/*
 * Handles a house-deletion push: params is decoded and mapped to a house in the same way as on
 * creation, then removed through houseManager.wsDelete. A removal notice naming the house is shown
 * only while the app is in the foreground and the user is not the house owner.
 */
package com.valsavo.client.modules.devices.wifi.services

import com.google.gson.JsonObject
import com.valsavo.client.api.models.ServerHouseJsonAdapter
import com.valsavo.client.base.entities_utils.isOwner
import com.valsavo.client.modules.house.HouseWasDeleted
import com.valsavo.client.repositories.TypePush
import com.valsavo.client.repositories.api.v6.MapperV6House
import com.valsavo.client.utils.lifecycle.LifecycleHandler

import timber.log.Timber

internal suspend fun WebSocketCloudClient.parseHouseDelete(jsonObject: JsonObject) {
    try {
        val params = jsonObject["params"]?.asJsonObject!!
        val res = runCatching {
            val serverHouse = ServerHouseJsonAdapter(moshi).fromJson(
                params.toString()
            )
            MapperV6House.mapServerHouseToHouse(serverHouse!!)
        }
        // Decode failures return here, before anything is deleted.
        val house = res.getOrNull() ?: return
        houseManager.wsDelete(house)
        // This inner try keeps a failure to show the notice away from the outer catch; the
        // deletion has already happened by then, and both catches only log.
        try {
            if (!LifecycleHandler.isApplicationInBackground()) {
                if (!house.isOwner()) {
                    HouseWasDeleted.showHouseRemoved(
                        TypePush.TYPE_HOUSE_DELETE.type,
                        house.name
                    )
                }
            }
        } catch (e: Throwable) {
            Timber.tag("[WebSocket]").e(e)
        }
    } catch (e: Throwable) {
        Timber.tag("[WebSocket]").e(e)
    }
}
