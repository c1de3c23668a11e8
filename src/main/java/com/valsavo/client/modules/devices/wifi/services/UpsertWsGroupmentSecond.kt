/*
 * Handles a group-upsert message: the device natural ids from "devices_ids" and a Groupment
 * deserialized from "params" and stamped with the current house's houseIdV5 go to
 * GroupmentRepository.upsertWSGroupment; failures are logged.
 */
package com.valsavo.client.modules.devices.wifi.services

import com.google.gson.JsonObject
import com.valsavo.client.api.models.ServerDevice
import com.valsavo.client.database.entities.Groupment
import com.valsavo.client.repositories.group.GroupmentRepository
import timber.log.Timber

internal suspend fun upsertWsGroupmentSecond(
    jsonObject: JsonObject, client: WebSocketCloudClient
) {
    try {
        val params = jsonObject["params"].asJsonObject

        val deviceNids = mutableListOf<String>()
        // A missing "devices_ids" or a non-primitive entry throws, is logged, and nothing is
        // upserted.
        params["devices_ids"].asJsonArray.forEach {
            deviceNids.add(it.asString)
        }

        val data = ServerDevice.ServerDeviceDeser.gson.fromJson<Groupment>(params, ServerDevice.ServerDeviceDeser.typeGroup)
        // With no current house it returns silently.
        val houseIdV5 = client.currentHouse?.houseIdV5 ?: return
        data.houseIdV5 = houseIdV5

        GroupmentRepository.upsertWSGroupment(data, deviceNids)
    } catch (e: Throwable) {
        Timber.tag("[WebSocket]").e(e)
    }
}
