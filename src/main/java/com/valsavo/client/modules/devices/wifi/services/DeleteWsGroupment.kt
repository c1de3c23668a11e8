/*
 * Handles a group-deletion message: the "params" object is deserialized into a Groupment, tagged
 * with the current house's houseIdV5 and passed to GroupmentRepository for deletion; any failure
 * is logged, not rethrown.
 */
package com.valsavo.client.modules.devices.wifi.services

import com.google.gson.JsonObject
import com.valsavo.client.api.models.ServerDevice
import com.valsavo.client.database.entities.Groupment
import com.valsavo.client.repositories.group.GroupmentRepository
import timber.log.Timber

internal suspend fun deleteWsGroupment(
    jsonObject: JsonObject, client: WebSocketCloudClient
) {
    try {
        val params = jsonObject["params"].asJsonObject
        val data = ServerDevice.ServerDeviceDeser.gson.fromJson<Groupment>(params, ServerDevice.ServerDeviceDeser.typeGroup)
        // With no current house the message is dropped without logging.
        val houseIdV5 = client.currentHouse?.houseIdV5 ?: return
        data.houseIdV5 = houseIdV5

        GroupmentRepository.deleteWSGroupment(data)
    } catch (e: Throwable) {
        Timber.tag("[WebSocket]").e(e)
    }
}
