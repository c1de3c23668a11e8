/*
 * Wraps the Room camera DAO as a singleton. Before each write it changes the passed INewCamEntity
 * in place, so the caller's object matches the stored row. Most edits stamp syncTime in whole
 * seconds since the epoch, then call a targeted DAO update. Some go by device ID instead of by id
 * and house. changeRoom and saveCamera rewrite the whole row through insert.
 */
package com.valsavo.client.inewcam.repositories

import com.valsavo.client.house.HouseManager
import com.valsavo.client.house.model.House
import com.valsavo.client.inewcam.model.entities.INewCamEntity
import com.valsavo.client.room.Database
import com.valsavo.client.room.dao.INewCamDao
import io.reactivex.Flowable

object INewCamRepository {
    private val dao: INewCamDao = Database.roomDatabase.iNewCamDao

    fun allDevicesFlowable(): Flowable<List<INewCamEntity>> =
        dao.allDevicesFlowable()

    fun allCameras() = dao.allCameras()

    fun addCamera(camera: INewCamEntity) {
        dao.insert(camera)
    }

    /**
     * Any quality already stored for this id and house wins over the incoming value. A new camera
     * gets "sd".
     */
    fun saveCamera(camera: INewCamEntity) {
        val quality = dao.getQuality(camera.id, camera.houseId)
        camera.quality = quality ?: "sd"
        dao.insert(camera)
    }

    /**
     * This writes sync code 2 but leaves syncTime as the caller set it.
     */
    fun updateCamera(camera: INewCamEntity) {
        camera.sync = 2
        dao.updateMode(camera.id, camera.houseId, camera.sync, camera.syncTime)
    }

    /**
     * With setTime false, the caller's existing syncTime is stored unchanged. Otherwise it becomes
     * the current seconds, for example 1700000000123 ms becomes 1700000000.
     */
    fun updateLocalSettings(camera: INewCamEntity, setTime: Boolean = true) {
        if(setTime)
            camera.syncTime = (System.currentTimeMillis() / 1000)
        dao.updateSettings(
            camera.id,
            camera.houseId,
            camera.alarm,
            camera.record,
            camera.siren,
            camera.notify,
            camera.syncTime)
    }

    fun renameCamera(name: String, camera: INewCamEntity) {
        camera.name = name; camera.syncTime = (System.currentTimeMillis() / 1000)
        dao.updateName(camera.id, camera.houseId, camera.name, camera.syncTime)
    }

    /**
     * Only the DAO's rename query changes rows here. No entity is touched, so objects already in
     * memory keep the old room name.
     */
    fun renameRoom(houseId: Int, newName: String, oldName: String) {
        val localTimestamp = System.currentTimeMillis() / 1000
        dao.renameRoom(houseId, newName, oldName, localTimestamp)
    }

    /**
     * This rewrites the whole row through insert rather than a column update, so every field of
     * the passed object is persisted.
     */
    fun changeRoom(room: String, camera: INewCamEntity) {
        camera.room = room
        camera.syncTime = (System.currentTimeMillis() / 1000)
        dao.insert(camera)
    }

    fun setRecordEnable(enable: Boolean, camera: INewCamEntity) {
        camera.record = enable
        updateLocalSettings(camera)
    }

    fun setAlarmEnable(enable: Boolean, camera: INewCamEntity) {
        camera.alarm = enable
        updateLocalSettings(camera)
    }

    fun setSirenEnable(enable: Boolean, camera: INewCamEntity) {
        camera.siren = enable
        updateLocalSettings(camera)
    }

    /**
     * Collecting into a set drops duplicate room names that the DAO returns.
     */
    fun getHouseRooms(houseId: Int): Set<String> = mutableSetOf<String>().apply {
        addAll(dao.rooms(houseId))
    }

    fun setNotifyEnable(notify: Boolean, camera: INewCamEntity) {
        // The boolean is stored as the string "alarm" when true and "off" when false.
        camera.notify = if (notify) "alarm" else "off"
        updateLocalSettings(camera)
    }

    /**
     * The update goes by deviceID and house, not by id as the other updates do.
     */
    fun changePassword(camera: INewCamEntity, password: String) {
        camera.password = password; camera.syncTime = (System.currentTimeMillis() / 1000)
        dao.updatePassword(
            camera.deviceID,
            password,
            camera.houseId,
            camera.syncTime
        )
    }

    /**
     * The row is kept with sync code 3 and a fresh timestamp. deleteCamera below removes the row
     * outright.
     */
    fun markDeleted(camera: INewCamEntity) {
        camera.sync = 3
        camera.syncTime = (System.currentTimeMillis() / 1000)
        dao.updateMode(camera.id, camera.houseId, camera.sync, camera.syncTime)
    }

    fun changeQuality(camera: INewCamEntity, quality: String) {
        camera.quality = quality
        camera.syncTime = (System.currentTimeMillis() / 1000)
        dao.changeQuality(camera.id, camera.houseId, camera.quality, camera.syncTime)
    }

    fun deleteCamera(camera: INewCamEntity) = dao.delete(camera)

    fun clearAll() = dao.clearAll()

    fun getCameras(house: House): List<INewCamEntity> = dao.getCameras(house.id)

    fun getCameras(houseId: Int) = dao.getCameras(houseId)

    fun getCamera(house: House, did: String): INewCamEntity? = dao.getCamera(did, house.id)

    /**
     * This tries the active house first. If that gives null, it looks the did up with no house
     * filter.
     */
    fun getCamera(did: String): INewCamEntity? =
            dao.getCamera(did, HouseManager.getInstance().activeHouseId) ?: dao.getCamera(did)

}
