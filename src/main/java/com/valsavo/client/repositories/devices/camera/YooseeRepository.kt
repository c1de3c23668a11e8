/*
 * Reads and changes Yoosee cameras and their attached sensors, keeping the local database in step
 * with the house upload queue. Camera rows come from the camera DAO as generic device records, and
 * each is turned into a camera with toCam; any result that is not a YooseeCamEntity is silently
 * dropped. Write paths set sync and syncTime (seconds since the epoch) before saving locally, and
 * some also pass the camera to HouseUploader. Sensor operations go straight to the sensor DAO,
 * keyed by camera natural id plus group and item.
 */
package com.valsavo.client.repositories.devices.camera

import com.valsavo.client.base.devices.base.views.DeviceView
import com.valsavo.client.base.devices.cam.YooseeCamEntity
import com.valsavo.client.base.devices.cam.toCam
import com.valsavo.client.base.devices.helper.delete
import com.valsavo.client.base.devices.helper.toDeviceAddBody
import com.valsavo.client.base.entities_utils.getRoomName
import com.valsavo.client.base.entities_utils.setRoomName
import com.valsavo.client.database.dao.YooseeSenserDao
import com.valsavo.client.database.dao.sub.CamsDeviceDao
import com.valsavo.client.database.entities.YooseeSenserEntity
import com.valsavo.client.repositories.devices.camera.db.sub.hasIntercom
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.repositories.house.sync.HouseUploader
import com.valsavo.client.repositories.scope.Dispatchers

import java.util.LinkedList

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import timber.log.Timber

object YooseeRepository : KoinComponent {

    private val camsDeviceDao: CamsDeviceDao by inject()
    private val yooseeSenserDao: YooseeSenserDao by inject()
    private val houseManager: HouseManager by inject()

    /**
     * includeDeleted picks the DAO query that returns every camera rather than only the actual
     * ones. distinctUntilChanged suppresses re-emission of an equal list, and flowOn moves the
     * query and the mapping onto the IO dispatcher.
     */
    fun allHouseCameras(houseId: Int, includeDeleted: Boolean = false): Flow<List<YooseeCamEntity>> {
        return if (includeDeleted) {
            camsDeviceDao.allCamerasFlow(houseId).map {
                it.mapNotNull { device -> device.toCam() as? YooseeCamEntity }
            }.distinctUntilChanged()

        } else {
            camsDeviceDao.allActualCamerasFlow(houseId).map {
                it.mapNotNull { device -> device.toCam() as? YooseeCamEntity }
            }.distinctUntilChanged()
        }.flowOn(Dispatchers.dispatcherIO)
    }

    /**
     * While no matching Yoosee camera exists, the null is filtered out, so collectors wait rather
     * than receive null.
     */
    fun getCameraByNaturalIdFlow(naturalId: String, houseId: Int): Flow<YooseeCamEntity> {
        return camsDeviceDao.getCameraByNaturalIdFlow(naturalId, houseId).map {
            it?.toCam() as? YooseeCamEntity
        }.filterNotNull()
            .distinctUntilChanged()
            .flowOn(Dispatchers.dispatcherIO)
    }

    /**
     * The camera is stamped with sync 3 and the current time before it is handed to the uploader,
     * and it is removed locally only after that call returns.
     */
    suspend fun deleteCamera(camera: YooseeCamEntity) {
        camera.sync = 3
        camera.syncTime = System.currentTimeMillis() / 1000
        HouseUploader.deleteDevice(camera)
        camera.delete()
    }

    suspend fun hasIntercom(houseId: Int): Boolean = camsDeviceDao.hasIntercom(houseId)

    suspend fun getCamsFromHouse(houseId: Int): List<YooseeCamEntity> {
        return camsDeviceDao.allCameras(houseId).mapNotNull {
            it.toCam() as? YooseeCamEntity
        }
    }

    suspend fun insertCamera(camera: YooseeCamEntity) {
        camera.updateInDb()
    }

    /**
     * Has no house filter, so if several houses hold the same natural id, the first row the DAO
     * returns wins.
     */
    suspend fun getCameraByNaturalId(naturalId: String): YooseeCamEntity? {
        return camsDeviceDao.getCameraByNaturalId(naturalId).firstOrNull()
            ?.toCam() as? YooseeCamEntity
    }

    fun allSensorsFromCam(naturalId: String): Flow<List<YooseeSenserEntity>> {
        return yooseeSenserDao.allSensorsFromCamFlow(naturalId).distinctUntilChanged()
            .flowOn(Dispatchers.dispatcherIO)
    }

    suspend fun removeSensor(sensor: YooseeSenserEntity) = yooseeSenserDao.removeSensor(sensor)

    suspend fun getLatestCamera(naturalId: String): YooseeCamEntity? {
        return camsDeviceDao.getLatestCameraByNaturalId(naturalId)
            ?.toCam() as? YooseeCamEntity
    }

    /**
     * A missing camera only logs a warning. Otherwise the flag and the sync stamp are saved
     * locally without calling HouseUploader, unlike update.
     */
    suspend fun changeVisibility(naturalId: String, houseId: Int, hidden: Boolean) {
        val camera = getCameraByNaturalId(naturalId, houseId)
        if (camera == null) {
            Timber.w("Cant change yoosee camera visibility camera == null deviceId $naturalId houseId $houseId")
            return
        }

        camera.apply {
            this.hidden = hidden
            // обновляем тайминг
            this.sync = 2
            this.syncTime = System.currentTimeMillis() / 1000
        }.updateInDb()
    }


    suspend fun changeFavorite(
        naturalId: String,
        houseId: Int,
        favorite: Boolean
    ) {
        val camera = getCameraByNaturalId(naturalId, houseId)
        if (camera == null) {
            Timber.w("Cant change yoosee camera favorite camera == null deviceId $naturalId houseId $houseId")
            return
        }

        camera.apply {
            this.favorite = favorite
            // обновляем тайминг
            this.sync = 2
            this.syncTime = System.currentTimeMillis() / 1000
        }.updateInDb()
    }


    suspend fun getCameraByNaturalId(naturalId: String, houseId: Int): YooseeCamEntity? {
        return camsDeviceDao.getCameraByNaturalId(naturalId, houseId)
            ?.toCam() as? YooseeCamEntity
    }


    suspend fun hasCamera(naturalId: String): Boolean {
        return getCameraByNaturalId(naturalId) != null
    }

    suspend fun updateSensorName(
        senser: YooseeSenserEntity,
        newName: String
    ) {
        senser.name = newName
        yooseeSenserDao.updateSensor(senser)
    }

    suspend fun updateSensorIcon(
        senser: YooseeSenserEntity,
        newIcon: DeviceView
    ) {
        senser.icon = newIcon
        yooseeSenserDao.updateSensor(senser)
    }

    /**
     * If the camera's house cannot be found, the method returns after the local save and nothing
     * is uploaded.
     */
    suspend fun saveCameraAfterAdding(camera: YooseeCamEntity) {
        camera.sync = 1
        camera.syncTime = System.currentTimeMillis() / 1000

        // сохраняем устройство в локальной базе до запроса в облако
        camera.updateInDb()

        val houseEntity = houseManager.getHouseById(camera.houseId) ?: return
        val houseIdV5 = houseEntity.houseIdV5
        val addBody = camera.toDeviceAddBody()
        HouseUploader.uploadDevice(houseIdV5, addBody)
    }

    suspend fun getSensor(group: Int, item: Int, camNaturalId: String): YooseeSenserEntity? {
        return yooseeSenserDao.sensorFromCam(camNaturalId, group, item)
    }

    /**
     * Goes through the house's cameras rather than a room table. It skips any camera whose sync is
     * 3, the value deleteCamera sets. For example, with three cameras in "Hall", one of them at
     * sync 3, only two are renamed and uploaded. A null newName is passed on to setRoomName
     * unchanged.
     */
    suspend fun renameRoom(houseId: Int, newName: String?, oldName: String) {
        val rooms = camsDeviceDao.allCameras(houseId)
        if (rooms.isEmpty()) return

        val modifiedDevices = LinkedList<YooseeCamEntity>()
        rooms.forEach {
            val roomName = it.getRoomName()
            if (roomName == oldName && it.sync != 3) {
                // The change is made on the raw device record, which is then converted, so the
                // converted camera carries the new room name into update.
                it.setRoomName(newName)
                it.syncTime = System.currentTimeMillis() / 1000
                (it.toCam() as? YooseeCamEntity)?.let { newDevice ->
                    modifiedDevices.add(newDevice)
                }
            }
        }
        // Saving and uploading start only after the whole list has been scanned. update replaces
        // the syncTime set above and sets sync to 2.
        modifiedDevices.forEach { update(it) }
    }

    suspend fun getAllCameras(): List<YooseeCamEntity> {
        return camsDeviceDao.allCameras().mapNotNull {
            it.toCam() as? YooseeCamEntity
        }
    }

    /**
     * A null room keeps the current room and changes only the position. No sync stamp is set, so
     * this reorder is not queued for upload.
     */
    suspend fun updatePositionInRoom(
        naturalId: String,
        position: Int,
        room: String?
    ) {
        val cam = getCameraByNaturalId(naturalId) ?: return
        cam.globalPosition = position
        if (room != null) cam.setRoomName(room)
        cam.updateInDb()
    }

    suspend fun updateFavoritePosition(
        naturalId: String,
        position: Int
    ) {
        val cam = getCameraByNaturalId(naturalId)
        if (cam != null) {
            cam.favoritePosition = position
            cam.updateInDb()
        }
    }

    /**
     * Deleting by (group, item, camId) before inserting keeps at most one sensor row per key,
     * whether or not the sensor already existed.
     */
    suspend fun upsertSensor(sensor: YooseeSenserEntity) {
        yooseeSenserDao.removeSensor(
            sensor.group,
            sensor.item,
            sensor.camId
        )
        yooseeSenserDao.insertSensor(sensor)
    }

    /**
     * Both arguments are Strings, in the opposite order to the (naturalId, houseId) overload, and
     * the house is found by its V5 id. It returns null if that house is unknown.
     */
    suspend fun getCameraByNaturalId(houseIdv5: String, naturalId: String): YooseeCamEntity? {
        val houseEntity = houseManager.getHouseByIdV5(houseIdv5) ?: return null
        return camsDeviceDao.getCameraByNaturalId(naturalId, houseEntity.id)
            ?.toCam() as? YooseeCamEntity
    }

    /**
     * The local save comes before the upload, so the stored row already holds the new sync stamp
     * when the device is sent.
     */
    suspend fun update(camera: YooseeCamEntity) {
        camera.sync = 2
        camera.syncTime = System.currentTimeMillis() / 1000

        camera.updateInDb()
        HouseUploader.modifyDevice(camera, true)
    }

    /**
     * Only actual cameras count, and the set merges cameras that share a room name, so each name
     * appears once.
     */
    suspend fun getHouseRooms(houseId: Int) = camsDeviceDao.allActualCameras(houseId)
        .map { it.getRoomName() }.toSet()
}
