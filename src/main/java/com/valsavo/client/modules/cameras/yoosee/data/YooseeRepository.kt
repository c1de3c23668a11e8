package com.valsavo.client.modules.cameras.yoosee.data

import com.valsavo.client.Di
import com.valsavo.client.base.room.Database
import com.valsavo.client.modules.devices.DeviceView
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.modules.house.house.HouseUploader
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import org.koin.core.component.inject
import timber.log.Timber
import java.util.LinkedList

/**
 * Data access layer for Yoosee cameras and their sensors.
 *
 * This repository wraps [YooseeCamDao] and reports camera changes for the
 * owning house through [HouseUploader].
 */
object YooseeRepository {

    private val camDao: YooseeCamDao by Di.inject()
    private val houseManager: HouseManager by Di.inject()

    /**
     * Returns a reactive stream of Yoosee cameras for the given house.
     *
     * When [includeHidden] is false, cameras marked as hidden are excluded.
     */
    fun observeCameras(
        houseId: Int,
        includeHidden: Boolean = false
    ): Flow<List<YooseeCamEntity>> {
        return if (includeHidden) {
            camDao.observeAllCameras(houseId)
        } else {
            camDao.observeVisibleCameras(houseId)
        }
    }

    /**
     * Changes visibility (hidden / shown) for a camera and marks it for sync.
     */
    suspend fun changeVisibility(deviceId: String, houseId: Int, hidden: Boolean) {
        val camera = findCamera(deviceId, houseId)
        // A missing camera is logged and nothing changes.
        if (camera == null) {
            Timber.w("Cant change yoosee camera visibility camera == null deviceId $deviceId houseId $houseId")
            return
        }

        camera.apply {
            this.hidden = hidden
            sync = 2
            // syncTime is in whole seconds: 12_345 ms becomes 12, because integer division drops
            // the remainder.
            syncTime = System.currentTimeMillis() / 1000
        }
        camDao.update(camera)
    }

    /**
     * Marks a camera as deleted, removes it from local storage and reports
     * the deletion for its house when the house has a non-empty idV5.
     */
    suspend fun deleteCamera(camera: YooseeCamEntity) {
        // Sync fields are set before deleting so the entity passed on to the upload carries the
        // deleted state.
        camera.sync = 3
        camera.syncTime = System.currentTimeMillis() / 1000
        camDao.delete(camera)

        // The local row is deleted whatever happens here; the deletion is reported only if the
        // house resolves and its idV5 is non-empty.
        houseManager.getHouseById(camera.houseId)?.houseIdV5?.let { idV5 ->
            if (idV5.isNotEmpty()) {
                HouseUploader.deleteDevice(idV5, camera)
            }
        }
    }

    /**
     * Returns all Yoosee cameras stored locally.
     */
    suspend fun getAllCameras(): List<YooseeCamEntity> {
        return camDao.getAllCameras()
    }

    /**
     * Finds a Yoosee camera in a specific house by its Yoosee id.
     */
    suspend fun findCamera(deviceId: String, houseId: Int): YooseeCamEntity? {
        return camDao.getCamera(houseId, deviceId)
    }

    /**
     * Finds a Yoosee camera in the house identified by [houseIdV5].
     *
     * The [houseIdV5] parameter is resolved through [HouseManager] to locate
     * the local house id.
     *
     * @return The camera entity if found, or null if the corresponding house
     *         cannot be resolved or the camera does not exist.
     */
    suspend fun findCameraInHouse(
        houseIdV5: String,
        deviceId: String,
    ): YooseeCamEntity? {
        // An unknown idV5 yields null without querying cameras.
        val house = houseManager.getHouseByIdV5(houseIdV5) ?: return null
        return camDao.getCamera(house.id, deviceId)
    }


    /**
     * Finds a Yoosee camera across all houses by its unique id.
     */
    suspend fun findCameraById(deviceId: String): YooseeCamEntity? {
        return camDao.getCameraById(deviceId)
    }

    /**
     * Returns all cameras belonging to a given house.
     */
    suspend fun getHouseCameras(houseId: Int): List<YooseeCamEntity> {
        return camDao.getHouseCameras(houseId)
    }

    /**
     * Returns a set of room names used by Yoosee cameras in a house.
     */
    suspend fun getHouseRooms(houseId: Int): Set<String?> {
        // Only visible cameras count, so rooms used solely by hidden cameras are left out. first()
        // takes one snapshot instead of waiting on later updates. Cameras with no room add a
        // single null entry to the set.
        return camDao.observeVisibleCameras(houseId).first().map { it.room }.toSet()
    }

    /**
     * Finds a camera by its UUID across all houses.
     */
    suspend fun findCameraByUuid(uuid: String): YooseeCamEntity? {
        return camDao.getCameraByUuid(uuid)
    }

    /**
     * Checks whether a camera exists in local storage by its Yoosee id.
     */
    suspend fun hasCamera(deviceId: String): Boolean {
        return findCameraById(deviceId) != null
    }

    /**
     * Checks whether any cameras exist for the given house.
     */
    suspend fun hasAnyCameras(houseId: Int): Boolean {
        // Hidden cameras are not counted, so a house with only hidden cameras returns false.
        return camDao.observeVisibleCameras(houseId).first().isNotEmpty()
    }

    /**
     * Inserts a single camera entity.
     */
    suspend fun saveCamera(camera: YooseeCamEntity) {
        camDao.insert(camera)
    }

    /**
     * Inserts a newly added camera, marks it for sync and reports it for its house.
     */
    suspend fun saveCameraAfterAdding(camera: YooseeCamEntity) {
        camera.sync = 1
        camera.syncTime = System.currentTimeMillis() / 1000
        camDao.insert(camera)

        // The house may be null here; it is passed to the upload unchecked.
        val house = Database.roomDatabase.getHousesDao().findById(camera.houseId)
        HouseUploader.uploadDevice(house, camera)
    }

    /**
     * Updates an existing camera and schedules a sync.
     */
    suspend fun updateCamera(camera: YooseeCamEntity) {
        camera.sync = 2
        camera.syncTime = System.currentTimeMillis() / 1000
        camDao.update(camera)

        val house = Database.roomDatabase.getHousesDao().findById(camera.houseId)
        HouseUploader.modifyDevice(false, house, camera)
    }

    /**
     * Renames a room used by cameras in a house.
     *
     * Only non-deleted cameras are affected; the changed cameras are saved and synced.
     */
    suspend fun renameRoom(houseId: Int, newName: String?, oldName: String) {
        val cameras = camDao.getHouseCameras(houseId)
        // With no cameras in the house there is nothing to rename.
        if (cameras.isEmpty()) return

        val changed = LinkedList<YooseeCamEntity>()

        for (camera in cameras) {
            // Cameras with sync 3 are marked deleted and keep their old room name.
            if (camera.room == oldName && camera.sync != 3) {
                // A null new name falls back to a fixed placeholder, so the room is never null.
                camera.room = newName ?: "default_room_name"
                camera.syncTime = System.currentTimeMillis() / 1000
                changed.add(camera)
            }
        }
        changed.forEach { updateCamera(it) }
    }

    /**
     * Finds a sensor of a camera by its group and item.
     */
    suspend fun findSensor(group: Int, item: Int, camId: String): YooseeSenserEntity? {
        return camDao.findSensor(camId, group, item)
    }

    /**
     * Replaces the sensor with the same group, item and camera by the given one.
     */
    suspend fun upsertSensor(sensor: YooseeSenserEntity) {
        // Delete runs before insert so that only the given sensor is left for this group, item and
        // camera; reversing the order would remove the new row.
        camDao.deleteSensor(sensor.group, sensor.item, sensor.camId)
        camDao.insertSensor(sensor)
    }

    suspend fun saveSensor(sensor: YooseeSenserEntity) {
        camDao.insertSensor(sensor)
    }

    suspend fun addSensor(sensor: YooseeSenserEntity): Int {
        return camDao.addSensor(sensor)
    }

    /**
     * Sets a custom icon override for the sensor.
     */
    suspend fun setSensorIcon(sensor: YooseeSenserEntity, view: DeviceView) {
        sensor.icon = view
        camDao.updateSensor(sensor)
    }

    /**
     * Sets a custom display name for the sensor.
     */
    suspend fun setSensorName(sensor: YooseeSenserEntity, name: String) {
        sensor.name = name
        camDao.updateSensor(sensor)
    }
}
