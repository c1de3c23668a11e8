/*
 * Wraps the device tables behind one shared singleton: every read and write goes through four DAOs
 * resolved from Koin, and most suspend methods move their work onto the repository's IO dispatcher
 * with withContext. Reads come in two shapes, one-shot suspend queries and Flows handed straight
 * from the DAOs; getDevices and hasCameras take only the first emission of a Flow as a snapshot.
 * Removal has two paths: markRemoved keeps the row and flags it with sync 3, while delete and
 * deleteById drop it. Room changes rewrite the room of every device in a room and then push those
 * devices to the cloud.
 */
package com.valsavo.client.repositories.devices

import com.valsavo.client.base.devices.base.IBaseDevice
import com.valsavo.client.base.devices.base.IBaseIOTDevice
import com.valsavo.client.base.devices.cam.toCam
import com.valsavo.client.base.devices.iot.IOTIntercomEntity
import com.valsavo.client.base.devices.iot.toIot
import com.valsavo.client.base.devices.iot.IOTDeviceEntity
import com.valsavo.client.base.entities_utils.isDefaultRoom
import com.valsavo.client.base.entities_utils.updateInDb
import com.valsavo.client.base.entities_utils.updateInDbAndCloud
import com.valsavo.client.database.dao.DeviceDao
import com.valsavo.client.database.dao.sub.CCDeviceDao
import com.valsavo.client.database.dao.sub.CamsDeviceDao
import com.valsavo.client.database.dao.sub.IotDeviceDao
import com.valsavo.client.database.dao.submodel.DevicesCountInRoom
import com.valsavo.client.database.entities.Device
import com.valsavo.client.repositories.scope.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Being a Koin component lets the object pull its DAOs with inject, and as an object it has one
 * instance that all callers share.
 */
object DeviceEntityRepository : KoinComponent {
    /**
     * Each DAO is resolved from Koin lazily on first access, so Koin must have it declared before
     * any method that uses it runs.
     */
    internal val camsDeviceDao: CamsDeviceDao by inject()
    internal val ccDeviceDao: CCDeviceDao by inject()
    internal val deviceDao: DeviceDao by inject()
    internal val iotDeviceDao: IotDeviceDao by inject()

    /**
     * A null device is ignored. Otherwise the row is upserted (inserted or replaced) on the IO
     * dispatcher.
     */
    suspend fun save(device: Device?): Unit = withContext(Dispatchers.dispatcherIO) {
        device?.let {
            it.updateInDb()
        }
    }

    /**
     * Same write as save, for a device that is known to be non-null.
     */
    suspend fun insert(device: Device): Unit = withContext(Dispatchers.dispatcherIO) {
        device.updateInDb()
    }

    /**
     * Soft removal: the row stays, sync 3 flags it as removed, and syncTime stores whole epoch
     * seconds, so 12345 ms becomes 12. renameRoom skips rows with sync 3 when uploading. This
     * method does not switch to the IO dispatcher itself.
     */
    suspend fun markRemoved(device: Device) {
        device.sync = 3
        device.syncTime = System.currentTimeMillis() / 1000
        device.updateInDb()
    }

    /**
     * Drops the row outright, unlike markRemoved. A null device does nothing.
     */
    suspend fun delete(device: Device?): Unit = withContext(Dispatchers.dispatcherIO) {
        device?.let {
            deviceDao.delete(it)
        }
    }

    suspend fun deleteById(idv5: String): Unit = withContext(Dispatchers.dispatcherIO) {
        deviceDao.deleteById(idv5)
    }

    /**
     * With includeDeleted the DAO's full list is read. Otherwise the first emission of the
     * actual-devices flow serves as a snapshot.
     */
    suspend fun getDevices(houseId: Int, includeDeleted: Boolean = false): List<Device> = withContext(Dispatchers.dispatcherIO) {
        if (includeDeleted) {
            deviceDao.allDevice(houseId)
        } else {
            deviceDao.allActualDeviceFlow(houseId).first()
        }
    }

    fun getDevicesFlow(houseId: Int, includeDeleted: Boolean = false): Flow<List<Device>?> {
        return if (includeDeleted) {
            deviceDao.allDeviceFlow(houseId)
        } else {
            deviceDao.allActualDeviceFlow(houseId)
        }
    }

    suspend fun hasDevices(houseId: Int, includeDeleted: Boolean = false): Boolean = withContext(Dispatchers.dispatcherIO) {
        getDevices(houseId, includeDeleted).isNotEmpty()
    }

    fun getScenarioDevicesFlow(houseId: Int): Flow<List<Device>?> {
        return deviceDao.allScenarioDeviceFlow(houseId)
    }

    /**
     * Each element is cast to IBaseDevice. distinctUntilChanged drops an emission equal to the
     * previous one, so collectors only see camera lists that changed.
     */
    fun allCameras(houseId: Int, includeDeleted: Boolean = false): Flow<List<IBaseDevice>> {
        return if (includeDeleted){
           camsDeviceDao.allCamerasFlow(houseId).mapNotNull { devices -> devices.map { it as IBaseDevice } }.distinctUntilChanged()
        } else {
            camsDeviceDao.allActualCamerasFlow(houseId).mapNotNull { devices -> devices.map { it as IBaseDevice } }.distinctUntilChanged()
        }
    }

    /**
     * Returns the same DAO flow as getDevicesFlow with includeDeleted set to true.
     */
    fun getAllDevicesExceptCamerasForHouse(houseId: Int): Flow<List<Device>?> {
        return deviceDao.allDeviceFlow(houseId)
    }

    /**
     * Only the first camera list of the flow is read, so the answer reflects the tables at that
     * moment.
     */
    suspend fun hasCameras(houseId: Int, includeDeleted: Boolean = false): Boolean = withContext(Dispatchers.dispatcherIO) {
        allCameras(houseId, includeDeleted).first().isNotEmpty()
    }

    suspend fun getHouseDevicesByCCid(ccId: String, houseId: Int): List<Device> = withContext(Dispatchers.dispatcherIO) {
        ccDeviceDao.getHouseDevicesByCCid(ccId, houseId)
    }

    /**
     * Several rows can share a naturalId. Only those whose deviceMode equals the given device's
     * are kept, and the result is an empty list rather than null when none match.
     */
    suspend fun getDevice(houseId: Int, device: Device): List<Device>? = withContext(Dispatchers.dispatcherIO) {
        deviceDao.getDevicesByNaturalId(device.naturalId, houseId).filter { it.deviceMode == device.deviceMode }
    }

    suspend fun getDeviceByNaturalId(houseId: Int, naturalId: String): List<Device> = withContext(Dispatchers.dispatcherIO) {
        deviceDao.getDevicesByNaturalId(naturalId, houseId)
    }

    fun getAllRoomsFlow(houseId: Int): Flow<List<String>> {
        return deviceDao.roomsDevicesFlow(houseId)
    }

    fun getAllRoomsFlow(houseIdV5: String): Flow<List<String>> {
        return deviceDao.roomsDevicesFlow(houseIdV5)
    }

    fun getAllRoomsGroupDevicesFlow(houseIdV5: String): Flow<List<String>> {
        return deviceDao.roomsGroupDevicesFlow(houseIdV5)
    }

    fun getDevicesCountInHouseFlow(houseId: Int, houseIdV5: String): Flow<Int?> {
        return deviceDao.devicesAndGroupsCountInHouseFlow(houseId)
    }

    suspend fun getDevicesCountInHouse(houseId: Int, houseIdV5: String): Int = withContext(Dispatchers.dispatcherIO) {
        deviceDao.devicesAndGroupsCountInHouse(houseId)
    }

    suspend fun getDevicesCountInRooms(
        houseId: Int, houseIdV5: String,
    ): List<DevicesCountInRoom>? =
        withContext(Dispatchers.dispatcherIO) {
            deviceDao.devicesAndGroupsCountInRooms(houseId)
        }

    fun getDevicesCountInRoomsFlow(houseId: Int, houseIdV5: String): Flow<List<DevicesCountInRoom>?> {
        return deviceDao.devicesAndGroupsCountInRoomsFlow(houseId)
    }


    /**
     * Any name that isDefaultRoom accepts is queried as the stored key default_room_name, so every
     * accepted spelling of the default room finds the same devices.
     */
    fun getDevicesByRoom(houseId: Int, roomName: String): Flow<List<Device>?> {
        return deviceDao.devicesInRoom(houseId, if (isDefaultRoom(roomName)) "default_room_name" else roomName)
    }

    suspend fun getDeviceByIdV5(houseId: Int, idV5: String): Device? = withContext(Dispatchers.dispatcherIO) {
        deviceDao.getDeviceByIdV5(idV5, houseId)
    }

    suspend fun getDeviceByIdV5(houseIdv5: String, idV5: String): Device? = withContext(Dispatchers.dispatcherIO) {
        // House ids starting with "alert" name no stored house, so those are looked up by id alone.
        if (houseIdv5.startsWith("alert")) {
            deviceDao.getDeviceByIdV5(idV5)
        } else {
            deviceDao.getDeviceByHouseAndIdV5(idV5, houseIdv5)
        }
    }


    suspend fun getDeviceByNaturalId(houseId: Int, naturalId: String, deviceMode: String): Device? =
        withContext(Dispatchers.dispatcherIO) {
            deviceDao.getDeviceByNaturalId(naturalId, houseId, deviceMode)
        }

    // Removing a room moves its devices to the default room
    suspend fun removeRoom(houseId: Int, roomName: String): Boolean? {
        // renameRoom takes the new name first, so default_room_name is the target and roomName is
        // the room being emptied.
        return renameRoom(houseId, "default_room_name", roomName)
    }

    /**
     * The naturalIds of devices in previousName are collected first, and those devices are then
     * reassigned to newName, marked for upload and sent to the server, as a device's own room
     * change is. The result is true only when at least one row was updated, so an empty room gives
     * false. The inner return exits the function, and let only scopes the list.
     */
    suspend fun renameRoom(houseId: Int, newName: String, previousName: String): Boolean? {
        return deviceDao.findDevicesFromRoom(houseId, previousName).map {
            it.naturalId
        }.let { list ->
            val renamed = deviceDao.renameRoomList(houseId, newName, list) > 0
            // distinct stops a naturalId from being uploaded twice. For example, if two rows with
            // naturalId A but different modes sit in the room, the list is [A, A], which becomes
            // [A], and getDevicesByNaturalId returns each of the two rows once. That lookup
            // ignores rooms, so rows with the same naturalId in other rooms are uploaded too.
            list.distinct().flatMap { deviceDao.getDevicesByNaturalId(it, houseId) }
                .filter { it.sync != 3 }.forEach { it.updateInDbAndCloud() }
            return renamed
        }
    }

    /**
     * Each IoT row of the house is converted with toIot, and only results that are IOTDeviceEntity
     * count. hasIntercomDevices does the same for IOTIntercomEntity.
     */
    suspend fun hasIoTDevices(houseIdV5: String): Boolean = withContext(Dispatchers.dispatcherIO) {
        iotDeviceDao.getIOTDevicesByHouseId(houseIdV5)
            .map { it.toIot() }.filterIsInstance<IOTDeviceEntity>()
            .isNotEmpty()
    }

    suspend fun getIoTDevice(naturalId: String, houseIdV5: String): IOTDeviceEntity? =
        withContext(Dispatchers.dispatcherIO) {
            // The safe cast gives null both when no row matches and when toIot yields a different
            // type.
            iotDeviceDao.getIOTDevice(naturalId, houseIdV5)?.toIot() as? IOTDeviceEntity
        }

    suspend fun getBaseIoTDevice(naturalId: String, houseIdV5: String): IBaseIOTDevice? =
        withContext(Dispatchers.dispatcherIO) {
            // Same query as getIoTDevice, but any IBaseIOTDevice result is accepted.
            iotDeviceDao.getIOTDevice(naturalId, houseIdV5)?.toIot() as? IBaseIOTDevice
        }

    suspend fun getBaseIoTDeviceByIdv5(idv5: String, houseIdV5: String): IBaseIOTDevice? =
        withContext(Dispatchers.dispatcherIO) {
            // Looks the device up by idv5 instead of naturalId, with the same conversion and safe
            // cast.
            iotDeviceDao.getIOTDeviceByIdv5(idv5, houseIdV5)?.toIot() as? IBaseIOTDevice
        }

    suspend fun getCamByIdV5HouseNatural(houseIdv5: String, naturalId: String): IBaseDevice? =
        withContext(Dispatchers.dispatcherIO) {
            // Finds the camera row by naturalId within the house and converts it with toCam. A
            // missing row gives null.
            camsDeviceDao.getCameraByNaturalId(naturalId, houseIdv5)?.toCam()
        }


    suspend fun hasIntercomDevices(
        houseIdV5: String,
    ): Boolean = withContext(Dispatchers.dispatcherIO) {
        iotDeviceDao.getIOTDevicesByHouseId(houseIdV5)
            .map { it.toIot() }.filterIsInstance<IOTIntercomEntity>()
            .isNotEmpty()
    }
}
