/*
 * Handles a WebSocket delete-device message by deserializing its "params" and deleting the stored
 * device with the mapped id; a missing "params", a null id or any other error is only logged.
 */
package com.valsavo.client.modules.devices.wifi.services

import com.google.gson.JsonObject
import com.valsavo.client.api.models.ServerDevice
import com.valsavo.client.repositories.api.v6.MapperV6House
import com.valsavo.client.repositories.devices.DeviceEntityRepository
import timber.log.Timber

suspend fun WebSocketCloudClient.deleteDevice(jsonObject: JsonObject) {
    try {

        val params = jsonObject.get("params")!!.asJsonObject

        val serverDevice = ServerDevice.ServerDeviceDeser().deserialize(params)

        val device = MapperV6House.mapServerDeviceToDevice(serverDevice, currentHouse?.id)

        // Unlike add and update, no current house is needed here.
        DeviceEntityRepository.deleteById(device.id!!)

    } catch (e: Throwable) {
        Timber.tag("[WebSocket]").e(e)
    }
}
