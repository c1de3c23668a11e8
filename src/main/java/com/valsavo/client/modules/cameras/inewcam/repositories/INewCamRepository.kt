/*
 * A singleton repository that keeps INewCam camera rows in the Room database through one DAO and
 * looks up houses through a HouseManager taken from Di. Most methods that change something first
 * set the new value on the passed entity, then stamp syncTime in whole seconds, then send the
 * changed fields to a narrow DAO update or re-insert the whole entity. The caller's object
 * therefore matches the stored row afterwards. Reads return plain lists, or a Flow for observing a
 * house's cameras.
 */
package com.valsavo.client.modules.cameras.inewcam.repositories

import com.valsavo.client.Di
import com.valsavo.client.base.room.Database
import com.valsavo.client.modules.cameras.inewcam.model.entities.INewCamEntity
import com.valsavo.client.modules.house.house.HouseManager
import com.valsavo.client.modules.house.house.model.House
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import org.koin.core.component.inject
import timber.log.Timber

object INewCamRepository {

    /**
     * Delegated to Di.inject(), so the HouseManager is resolved on first access, not when the
     * object is created.
     */
    private val houseManagerLazy: HouseManager by Di.inject()

    /**
     * Read once when the object is initialised, so Database.roomDatabase must be usable before any
     * member here is first touched.
     */
    private val dao = Database.roomDatabase.getINewCamDao()

    private val houseManager: HouseManager
        get() {
            return houseManagerLazy
        }

    /**
     * Only the sync code changes; the entity's existing syncTime is written back unchanged.
     */
    suspend fun markSynced(camera: INewCamEntity) {
        camera.sync = 2
        dao.updateMode(camera.id, camera.houseId, camera.sync, camera.syncTime)
    }

    /**
     * With time = false the stored syncTime stays as the entity holds it. Otherwise it becomes
     * epoch seconds, e.g. 5_250 ms / 1000 = 5.
     */
    suspend fun updateSettings(device: INewCamEntity, time: Boolean = true) {
        if (time) {
            device.syncTime = System.currentTimeMillis() / 1000
        }
        dao.updateSettings(device.id, device.houseId, device.alarm, device.record, device.siren, device.notify, device.syncTime)
    }

    suspend fun addCamera(camera: INewCamEntity) {
        dao.insert(camera)
    }

    suspend fun getAllCameras(): List<INewCamEntity> {
        return dao.allCameras()
    }

    /**
     * Picks between two DAO queries; allCameras(houseId) is used only when getInvisible is true.
     */
    fun observeCameras(houseId: Int, getInvisible: Boolean = false): Flow<List<INewCamEntity>> {
        return if (getInvisible) {
            dao.allCameras(houseId)
        } else {
            dao.actualCameras(houseId)
        }
    }

    suspend fun updatePassword(newCamEntity: INewCamEntity, password: String) {
        newCamEntity.password = password
        newCamEntity.syncTime = System.currentTimeMillis() / 1000
        // Unlike the other updates, this one is keyed by deviceID and houseId rather than id.
        dao.updatePassword(newCamEntity.deviceID, password, newCamEntity.houseId, newCamEntity.syncTime)
    }

    suspend fun changeQuality(camEntity: INewCamEntity, quality: String) {
        camEntity.quality = quality
        camEntity.syncTime = System.currentTimeMillis() / 1000
        dao.changeQuality(camEntity.id, camEntity.houseId, camEntity.quality, camEntity.syncTime)
    }

    suspend fun assignRoom(room: String, newCamEntity: INewCamEntity) {
        newCamEntity.room = room
        newCamEntity.syncTime = System.currentTimeMillis() / 1000
        // A full insert writes every field of the entity, not only room and syncTime.
        dao.insert(newCamEntity)
    }

    suspend fun changeVisibility(deviceId: String, houseId: Int, visible: Boolean) {
        val camera = findCamera(deviceId, houseId)
        // The visible argument is stored into hidden as given. When no camera matches, nothing is
        // written and an error is logged.
        camera?.hidden = visible
        camera?.syncTime = System.currentTimeMillis() / 1000
        if (camera == null) {
            Timber.e("Cant change camera visibility camera == null deviceId $deviceId houseId $houseId")
        } else {
            dao.insert(camera)
        }
    }

    suspend fun deleteCamera(camera: INewCamEntity) {
        dao.delete(camera)
    }

    suspend fun getCameraByHouse(house: House, deviceId: String): INewCamEntity? {
        return dao.getCamera(deviceId, house.id)
    }

    suspend fun findCamera(deviceId: String, houseId: Int): INewCamEntity? {
        return dao.getCamera(deviceId, houseId)
    }

    suspend fun findCameraByHouseKey(houseKey: String, deviceId: String): INewCamEntity? {
        return houseManager.getHouseByIdV5(houseKey)?.let { house ->
            dao.getCamera(deviceId, house.id)
        }
    }

    suspend fun getCameraInCurrentHouse(deviceId: String): INewCamEntity? {
        val house = houseManager.firstActiveHouse()
        // If the first active house has no such camera, any camera with that deviceId is returned,
        // whatever its house.
        return dao.getCamera(deviceId, house.id) ?: dao.getCamera(deviceId)
    }

    suspend fun getCamerasForHouseId(houseId: Int): List<INewCamEntity> {
        return dao.getCameras(houseId)
    }

    suspend fun getCamerasForHouse(house: House): List<INewCamEntity> {
        return dao.getCameras(house.id)
    }

    suspend fun getHouseRooms(houseId: Int): Set<String> {
        // Collecting into a set collapses repeated room names into one entry.
        val rooms = mutableSetOf<String>()
        rooms.addAll(dao.rooms(houseId))
        return rooms
    }

    // Flags the camera as deleted for sync instead of removing the row
    suspend fun markDeleted(camera: INewCamEntity) = withContext(Dispatchers.IO) {
        // This is the only method that switches to Dispatchers.IO itself; the others run on the
        // caller's context.
        camera.sync = 3
        camera.syncTime = System.currentTimeMillis() / 1000
        dao.updateMode(camera.id, camera.houseId, camera.sync, camera.syncTime)
    }

    suspend fun renameCamera(name: String, newCamEntity: INewCamEntity) {
        newCamEntity.name = name
        newCamEntity.syncTime = System.currentTimeMillis() / 1000
        dao.updateName(newCamEntity.id, newCamEntity.houseId, newCamEntity.name, newCamEntity.syncTime)
    }

    suspend fun renameRoom(houseId: Int, oldName: String, newName: String) {
        // One timestamp is taken and passed with the rename, so every row the DAO changes gets the
        // same syncTime.
        val time = System.currentTimeMillis() / 1000
        dao.renameRoom(houseId, oldName, newName, time)
    }

    suspend fun saveCamera(savedCamera: INewCamEntity) {
        // The already stored quality wins over the incoming one; "sd" is used when the DAO returns
        // null.
        savedCamera.quality = dao.getQuality(savedCamera.id, savedCamera.houseId) ?: "sd"
        dao.insert(savedCamera)
    }

    suspend fun updateAlarm(enabled: Boolean, newCamEntity: INewCamEntity) {
        // updateAlarm, updateNotify, updateRecord and updateSiren all call updateSettings with
        // time left true, so each one also refreshes syncTime.
        newCamEntity.alarm = enabled
        updateSettings(newCamEntity)
    }

    suspend fun updateNotify(enabled: Boolean, newCamEntity: INewCamEntity) {
        // notify is stored as a string, "alarm" when enabled and "off" when not.
        newCamEntity.notify = if (enabled) "alarm" else "off"
        updateSettings(newCamEntity)
    }

    suspend fun updateRecord(enabled: Boolean, newCamEntity: INewCamEntity) {
        newCamEntity.record = enabled
        updateSettings(newCamEntity)
    }

    suspend fun updateSiren(enabled: Boolean, newCamEntity: INewCamEntity) {
        newCamEntity.siren = enabled
        updateSettings(newCamEntity)
    }
}
