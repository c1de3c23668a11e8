/*
 * Handles a WebSocket add-device message. It deserializes the "params" object and maps it to a
 * device for the current house. It then saves the device and passes it on for state parsing as a
 * one-item list. Any error is only logged.
 */
package com.valsavo.client.modules.devices.wifi.services

import com.google.gson.JsonObject
import com.valsavo.client.api.models.ServerDevice
import com.valsavo.client.repositories.api.v6.MapperV6House
import com.valsavo.client.repositories.devices.DeviceEntityRepository
import timber.log.Timber

suspend fun WebSocketCloudClient.addDevice(
    jsonObject: JsonObject
) {

    try {

        val params = jsonObject.get("params")!!.asJsonObject

        val serverDevice = ServerDevice.ServerDeviceDeser().deserialize(params)

        val device = MapperV6House.mapServerDeviceToDevice(
            serverDevice, currentHouse?.id
        )

        // Mapping runs first with a possibly null house id. With no current house, the function
        // returns before anything is saved.
        val house = currentHouse ?: return

        device.houseIdV5 = house.houseIdV5

        device.houseId = house.id

        DeviceEntityRepository.save(device)

        parseServerStates(arrayListOf(serverDevice), house)

    } catch (e: Throwable) {

        Timber.tag("[WebSocket]").e(e)

    }

}
