/*
 * Keeps the IoT devices of the active house in step between the local database and the remote
 * IOTApi. Most update methods first write the change locally, then call the API inside
 * runCatching. A failure is only logged with Timber, while a response body is rebuilt into an
 * entity by Creater and written back over the local row. Each update reads the active house from
 * HouseManager: houseIdV5 goes to the API and lookups, and the numeric id goes to DAO writes. Read
 * methods convert stored rows with toIot and keep only IOTDeviceEntity results.
 */
package com.valsavo.client.repositories.devices.iot.devices

import com.valsavo.android.iot.api.core.IOTApi
import com.valsavo.android.iot.api.personal.entity.devices.DeviceOrder
import com.valsavo.android.iot.api.personal.entity.devices.DeviceOrderRequestBody
import com.valsavo.android.iot.api.personal.updateDeviceFavorite
import com.valsavo.android.iot.api.personal.updateDeviceParameters
import com.valsavo.android.iot.api.personal.updateDevicePositions
import com.valsavo.android.iot.api.personal.updateDeviceRoom
import com.valsavo.android.iot.api.personal.updateDeviceVisibility
import com.valsavo.client.base.devices.Creater
import com.valsavo.client.base.devices.iot.IOTDeviceEntity
import com.valsavo.client.base.devices.iot.toIot
import com.valsavo.client.base.entities_utils.roomName
import com.valsavo.client.database.dao.DeviceDao
import com.valsavo.client.database.dao.sub.IotDeviceDao
import com.valsavo.client.database.entities.Device
import com.valsavo.client.repositories.house.HouseManager

import kotlinx.coroutines.flow.Flow

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import timber.log.Timber
import kotlin.math.roundToInt

/**
 * The DAOs and HouseManager are resolved lazily through Koin on first use, so the Koin graph must
 * be started before any member here is called.
 */
internal object IotDevicesRepository : KoinComponent {
    private val deviceDao by inject<DeviceDao>()
    private val iotDeviceDao by inject<IotDeviceDao>()
    private val houseManager: HouseManager by inject()

    private suspend fun setDeviceFavorite(naturalId: String, houseId: Int, isFavorite: Boolean) {
        // Changes only the local row; updateFavorite sends the same change to the server
        // afterwards.
        deviceDao.updateFavorite(naturalId, houseId, isFavorite, "0")
    }

    private suspend fun setDeviceVisibility(naturalId: String, houseId: Int, isHidden: Boolean) {
        deviceDao.updateHidden(naturalId, houseId, isHidden, "0")
    }

    /**
     * Two batteries 1,5V each
     */
    fun calculateBatteryCharge(value: String): Int {
        // Non-numeric input makes toFloat throw, and this method does not catch it.
        val voltage = value.toFloat().toDouble()
        val batteriesCount = 2
        val dischargeVoltage = 1.0 * batteriesCount
        val chargedVoltage = 1.5 * batteriesCount
        // Maps the 2.0 to 3.0 V range onto 0 to 100, with 0.01 V per percent: 2.4 V gives (2.4 -
        // 2.0) / 0.01 = 40. Anything at or above 3.0 V is 100, and anything at or below 2.0 V is
        // 0.
        return when {
            voltage >= chargedVoltage -> 100
            voltage <= dischargeVoltage -> 0
            else -> ((voltage - dischargeVoltage) / (0.005 * batteriesCount)).roundToInt()
        }
    }

    suspend fun getDeviceByNaturalId(naturalId: String, houseIdV5: String): IOTDeviceEntity? {
        // Returns null both when no row matches and when the stored row converts to some type
        // other than IOTDeviceEntity.
        return iotDeviceDao.getIOTDevice(
            naturalId, houseIdV5
        )?.toIot() as? IOTDeviceEntity
    }

    suspend fun getDevices(houseIdV5: String): List<IOTDeviceEntity> =
        iotDeviceDao.getIOTDevicesByHouseId(houseIdV5).mapNotNull {
            // Rows whose conversion is not an IOTDeviceEntity are dropped without notice.
            it.toIot() as? IOTDeviceEntity
        }

    fun getHouseRoomsFlow(houseIdV5: String): Flow<List<String>> = deviceDao.roomsDevicesFlow(houseIdV5)

    suspend fun updateDevice(device: IOTDeviceEntity) {
        device.updateInDb()
    }

    /**
     * Unlike the other updates, this writes nothing locally before the call; the database changes
     * only when the server returns a body.
     */
    suspend fun updateDeviceParameters(device: Device) {
        val houseIdV5 = houseManager.requireActiveHouse().houseIdV5
        val houseId = houseManager.requireActiveHouse().id
        // A failing requireActiveHouse above is not inside runCatching, so it reaches the caller.
        // Any throwable from the API call itself is only logged.
        kotlin.runCatching {
            IOTApi.updateDeviceParameters(
                houseId = houseIdV5,
                deviceId = device.id.toString(),
                name = device.name,
                room = device.roomName,
                icon = device.icon.toString()
            )
        }.onFailure {
            Timber.w(t = it)
        }.onSuccess {
            // When the response has no body, the local row stays as it was.
            it.body()?.let { data ->
                Creater.createIOTDeviceEntity(
                    device = data,
                    houseId = houseId,
                    houseIdV5 = houseIdV5,
                ).updateInDb()
            }
        }
    }

    suspend fun updateFavorite(id: String, isFavorite: Boolean) {

        val houseIdV5 = houseManager.requireActiveHouse().houseIdV5
        val houseId = houseManager.requireActiveHouse().id
        // The local flag is written first, so it keeps the new value even if the server call
        // fails.
        setDeviceFavorite(
            naturalId = id, houseId = houseId, isFavorite = isFavorite
        )
        kotlin.runCatching { IOTApi.updateDeviceFavorite(houseIdV5, id, isFavorite) }
            .onFailure { Timber.w(it) }
            .onSuccess {
                it.body()?.let { data ->
                    Creater.createIOTDeviceEntity(
                        device = data,
                        houseId = houseId,
                        houseIdV5 = houseIdV5
                    ).updateInDb()
                }
            }
    }

    suspend fun updateFavoritePosition(idv5: String, naturalId: String, position: Int) {
        val houseIdV5 = houseManager.requireActiveHouse().houseIdV5
        val houseId = houseManager.requireActiveHouse().id
        // If no local device matches, nothing is stored, but the API is still called, with a null
        // room order.
        val device = getDeviceByNaturalId(naturalId, houseIdV5)
        // The room order sent below is the device's current globalPosition, so the server receives
        // both orders together.
        device?.favoritePosition = position
        device?.updateInDb()
        kotlin.runCatching {
            IOTApi.updateDevicePositions(
                houseIdV5, idv5, DeviceOrderRequestBody(
                    deviceOrder = DeviceOrder(
                        roomOrder = device?.globalPosition, favoriteOrder = position
                    )
                )
            )
        }.onFailure { Timber.w(it) }.onSuccess {
            it.body()?.let { data ->
                Creater.createIOTDeviceEntity(
                    device = data,
                    houseId = houseId,
                    houseIdV5 = houseIdV5
                ).updateInDb()
            }
        }
    }

    suspend fun updatePositionInRoom(idv5: String, naturalId: String, position: Int, room: String? = null) {
        val houseIdV5 = houseManager.requireActiveHouse().houseIdV5
        val houseId = houseManager.requireActiveHouse().id
        val device = getDeviceByNaturalId(naturalId, houseIdV5)
        // Only the room order changes here; the current favoritePosition is sent alongside it.
        device?.globalPosition = position
        // A null room stores the literal "default_room_name" locally, yet no room is sent to the
        // server for that case.
        device?.setRoomName(room ?: "default_room_name")
        device?.updateInDb()
        kotlin.runCatching {
            IOTApi.updateDevicePositions(
                houseIdV5, idv5, DeviceOrderRequestBody(
                    deviceOrder = DeviceOrder(
                        roomOrder = position, favoriteOrder = device?.favoritePosition
                    )
                )
            )
        }.onFailure { Timber.w(it) }.onSuccess {
            it.body()?.let { data ->
                Creater.createIOTDeviceEntity(
                    device = data,
                    houseId = houseId,
                    houseIdV5 = houseIdV5
                ).updateInDb()
            }
        }

        // Without a room, only the position call runs; otherwise a second call moves the device,
        // and its response overwrites the row written from the first response.
        if (room == null)
            return

        kotlin.runCatching { IOTApi.updateDeviceRoom(houseIdV5, idv5, room) }
            .onFailure { Timber.w(it) }
            .onSuccess {
                it.body()?.let { data ->
                    Creater.createIOTDeviceEntity(
                        device = data,
                        houseId = houseId,
                        houseIdV5 = houseIdV5
                    ).updateInDb()
                }
            }
    }

    /**
     * Follows the same local-first, then remote pattern as updateFavorite. A failed API call
     * leaves the local hidden flag changed.
     */
    suspend fun updateVisibility(idv5: String, naturalId: String, isHidden: Boolean) {
        val houseIdV5 = houseManager.requireActiveHouse().houseIdV5
        val houseId = houseManager.requireActiveHouse().id
        setDeviceVisibility(
            naturalId = naturalId, houseId = houseId, isHidden = isHidden
        )

        kotlin.runCatching {
            IOTApi.updateDeviceVisibility(
                houseIdV5, idv5, isHidden
            )
        }.onFailure {
            Timber.w(it)
        }.onSuccess {
            it.body()?.let { data ->
                Creater.createIOTDeviceEntity(
                    device = data,
                    houseId = houseId,
                    houseIdV5 = houseIdV5
                ).updateInDb()
            }
        }
    }
}
