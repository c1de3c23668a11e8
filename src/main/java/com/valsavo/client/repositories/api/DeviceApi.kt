/*
 * Wraps two DeviceApi add requests so that, after a successful response, the server-assigned id is
 * written onto the matching local device row. Each extension sends its request, then resolves the
 * house's local database id from its V5 id through HouseManager. It then looks the device up in
 * DeviceDao by natural id, house id and mode, sets its id and saves it with updateInDb. Both
 * dependencies come from Koin through throwaway KoinComponent objects. The response is always
 * returned unchanged, whether or not a local row was updated.
 */
package com.valsavo.client.repositories.api

import com.valsavo.client.api.apis.DeviceApi
import com.valsavo.client.api.models.DeviceAddBody
import com.valsavo.client.api.models.ServerDevice
import com.valsavo.client.base.devices.helper.updateInDb
import com.valsavo.client.database.dao.DeviceDao
import com.valsavo.client.database.entities.House
import com.valsavo.client.repositories.house.HouseManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import retrofit2.Response

suspend fun DeviceApi.addCompositeDevice(
    houseIdV5: String,
    devicesBodyList: List<DeviceAddBody>
): Response<List<ServerDevice>> {

    val response = addCompositeDevicesRequest(houseIdV5, devicesBodyList)
    when (response.isSuccessful) {
        true -> {
            // Copy the server ids of the created devices onto the matching local devices
            response.body()?.forEach { serverDevice ->
                val serverId = serverDevice.naturalId
                // The house is resolved again for each server device in the body; a null house
                // skips that device silently.
                val house: House? = object : KoinComponent {
                    val value: HouseManager by inject()
                }.value.getHouseByIdV5(houseIdV5)
                val houseDbId = house?.id
                val mode = serverDevice.deviceMode
                if(houseDbId != null) {
                    val deviceDao: DeviceDao = object : KoinComponent {
                        val value: DeviceDao by inject()
                    }.value
                    // Matching uses the natural id and mode reported by the server, so a local
                    // device stored under another mode is not updated.
                    val localDevice = deviceDao.getDeviceByNaturalId(serverId, houseDbId, mode)
                    localDevice?.let {
                        it.id = serverDevice.id
                        it.updateInDb()
                    }
                }
            }

        }
        false -> {

        }
    }
    return response
}

suspend fun DeviceApi.addDevice(
    houseIdV5: String,
    deviceBody: DeviceAddBody
): Response<ServerDevice> {

    val response = addDeviceRequest(houseIdV5, deviceBody)
    when (response.isSuccessful) {
        true -> {
            // A missing body or a body without an id returns early and leaves the database
            // untouched.
            if(response.body()?.id == null) return response

            val serverId = deviceBody.naturalId

            val house: House? = object : KoinComponent {
                val value: HouseManager by inject()
            }.value.getHouseByIdV5(houseIdV5)
            val houseDbId = house?.id
            // The request's child_mode serves as the mode argument of the lookup; if it, the
            // natural id or the house id is null, no update happens.
            val deviceDbId = deviceBody.child_mode
            if (serverId != null && houseDbId != null && deviceDbId != null) {
                val deviceDao: DeviceDao = object : KoinComponent {
                    val value: DeviceDao by inject()
                }.value
                val localDevice = deviceDao.getDeviceByNaturalId(serverId, houseDbId, deviceDbId)
                localDevice?.let {
                    // The early return above already checked that the body is non-null.
                    it.id = response.body()!!.id
                    it.updateInDb()
                }
            }
        }
        false -> {

        }
    }
    return response
}
