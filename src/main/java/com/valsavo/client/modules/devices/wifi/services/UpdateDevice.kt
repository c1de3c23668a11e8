/*
 * Applies a WebSocket device update by saving the incoming device over the stored one, keeping
 * some fields from the stored copy. With no current house, or no stored device found by id under
 * the house's houseIdV5, the update is dropped. Other errors are logged.
 */
package com.valsavo.client.modules.devices.wifi.services

import com.google.gson.JsonObject
import com.valsavo.client.api.models.ServerDevice
import com.valsavo.client.repositories.api.v6.MapperV6House
import com.valsavo.client.repositories.devices.DeviceEntityRepository
import timber.log.Timber

suspend fun WebSocketCloudClient.updateDevice(
    jsonObject: JsonObject
) {

    try {

        val params = jsonObject.get("params")!!.asJsonObject

        val serverDevice = ServerDevice.ServerDeviceDeser().deserialize(params)

        val device = MapperV6House.mapServerDeviceToDevice(
            serverDevice, currentHouse?.id
        )

        val house = currentHouse ?: return

        // A failed lookup is treated like a missing device
        val oldDevice = try {
            DeviceEntityRepository.getDeviceByIdV5(
                house.houseIdV5, device.id!!
            )
        } catch (e: Throwable) {
            null
        } ?: return

        // Online, state, last activity and local custom data come from the stored device, so the
        // saved device keeps these instead of the mapped values.
        device.online = oldDevice.online

        device.state = oldDevice.state

        device.houseIdV5 = house.houseIdV5

        device.houseId = house.id

        device.lastActivity = oldDevice.lastActivity

        device.customDataLocal = oldDevice.customDataLocal

        DeviceEntityRepository.save(device)

    } catch (e: Throwable) {
        Timber.tag("[WebSocket]").e(e)
    }

}
