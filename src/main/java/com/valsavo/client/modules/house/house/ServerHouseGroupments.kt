/*
 * Parses a house's devices_groups array into groupment entities in server order; a missing key
 * gives an empty list.
 */
package com.valsavo.client.modules.house.house

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.valsavo.client.base.room.entities.GroupmentEntity

internal suspend fun HousesDownloader.getServerHouseGroupments(houseJson: JsonElement): List<GroupmentEntity> {
    return (houseJson.asJsonObject.get("devices_groups")?.asJsonArray ?: JsonArray()).map {
        gson.fromJson(it, GroupmentEntity::class.java )
    }
}
