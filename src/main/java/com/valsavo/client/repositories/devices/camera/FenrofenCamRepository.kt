/*
 * Wraps CamsDeviceDao for Fenrofen cameras: each row is converted with toCam() and kept only when
 * it is a FenrofenCamEntity, so rows of other device kinds are silently dropped from lists and
 * flows. Setting changes follow one of two paths. Synced edits set the field, set sync to 2, stamp
 * syncTime in Unix seconds, save with updateInDb() and pass the camera to
 * HouseUploader.modifyDevice through updateCamera. Local-only edits go through updateLocalSettings
 * and never reach the uploader. Lookups by naturalId are scoped by an explicit house id, the
 * active house from HouseManager, or a V5 house id string.
 */
package com.valsavo.client.repositories.devices.camera

import com.valsavo.client.base.devices.cam.FenrofenCamEntity
import com.valsavo.client.base.devices.cam.toCam
import com.valsavo.client.base.devices.helper.delete
import com.valsavo.client.database.dao.sub.CamsDeviceDao
import com.valsavo.client.database.entities.House
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.repositories.house.sync.HouseUploader
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import timber.log.Timber

/**
 * Holds no state of its own; houseManager is used only to resolve the active house or a V5 house
 * id into a numeric id.
 */
class FenrofenCamRepository (
    private val camsDeviceDao: CamsDeviceDao,
    private val houseManager: HouseManager,
) {
    suspend fun addCamera(camera: FenrofenCamEntity) {
        camera.updateInDb()
    }

    suspend fun allCameras(): List<FenrofenCamEntity> {
        // Not limited to a house, so cameras from every house are returned together.
        return camsDeviceDao.allCameras().mapNotNull { it.toCam() as? FenrofenCamEntity }
    }

    /**
     * При includeDeleted = false не показываем в общих списках удаленные камеры (для которых еще не сработал фоновый delete)
     * Для детального списка можно передать true
     */
    fun allHouseCameras(houseId: Int, includeDeleted: Boolean = false): Flow<List<FenrofenCamEntity>> {
        // Both branches drop non-Fenrofen rows, and distinctUntilChanged relies on list equality
        // to suppress repeated emissions of the same cameras.
        return if (includeDeleted) {
            camsDeviceDao.allCamerasFlow(houseId).mapNotNull { it.mapNotNull { it.toCam() as? FenrofenCamEntity } }.distinctUntilChanged()
        } else {
            camsDeviceDao.allActualCamerasFlow(houseId).mapNotNull { it.mapNotNull { it.toCam() as? FenrofenCamEntity } }.distinctUntilChanged()
        }
    }

    suspend fun changeFavorite(
        naturalId: String,
        houseId: Int,
        favorite: Boolean
    ) {
        val camera = getCameraByNaturalId(naturalId, houseId)
        // When no camera matches, nothing is written and the call ends after the warning.
        if (camera == null) {
            Timber.tag("Fenrofen").w("Cant change camera visibility camera == null deviceId $naturalId houseId $houseId")
            return
        }
        camera.favorite = favorite
        updateCamera(camera)
    }

    suspend fun changeMute(camera: FenrofenCamEntity, mute: Boolean) {
        camera.mute = mute
        // Integer division truncates milliseconds to whole seconds, e.g. 12_999 ms becomes 12.
        camera.syncTime = (System.currentTimeMillis()/1000)
        // updateCamera below saves the camera again, this time with sync set to 2.
        camera.updateInDb()
        updateCamera(camera)
    }

    suspend fun changeQuality(camera: FenrofenCamEntity, quality: String) {
        Throwable().printStackTrace()
        camera.quality = quality
        camera.syncTime = (System.currentTimeMillis()/1000)
        camera.updateInDb()
        updateCamera(camera)
    }

    suspend fun changeRoom(
        room: String,
        camera: FenrofenCamEntity
    ) {
        // The room is set before the two saves so that both the local row and the uploaded device
        // carry it.
        camera.setRoomName(room)
        camera.updateInDb()
        updateCamera(camera)
    }

    suspend fun changeVisibility(
        naturalId: String,
        houseId: Int,
        hidden: Boolean
    ) {
        // hidden is assigned only when a camera was found, so a missing camera leaves no partial
        // change.
        val camera = getCameraByNaturalId(naturalId, houseId)?.apply {
            this.hidden = hidden
        }
        if (camera == null) {
            Timber.tag("Fenrofen").w("Cant change camera visibility camera == null deviceId $naturalId houseId $houseId")
            return
        }
        updateCamera(camera)
    }

    suspend fun deleteCamera(camera: FenrofenCamEntity) {
        // The uploader receives the camera with sync 3 before delete() removes it locally, so the
        // delete is queued while the entity is still intact.
        camera.sync = 3
        camera.syncTime = (System.currentTimeMillis()/1000)
        HouseUploader.deleteDevice(camera)
        camera.delete()
    }

    suspend fun getCameraByNaturalId(house: House, naturalId: String): FenrofenCamEntity? {
        return camsDeviceDao.getCameraByNaturalId(naturalId, house.id)?.toCam() as? FenrofenCamEntity
    }

    @Deprecated("необходимо использовать getCameraFlow(naturalId: String, houseId: Int)")
    suspend fun getCameraByNaturalIdFlow(naturalId: String): Flow<FenrofenCamEntity> {
        // The active house is read once, so the returned flow stays bound to that house id even if
        // the active house later changes.
        val house = houseManager.requireActiveHouse()
        // A missing row or a non-Fenrofen device emits nothing, so collectors keep the last camera
        // rather than getting null.
        return camsDeviceDao.getCameraByNaturalIdFlow(naturalId, house.id).mapNotNull { it?.toCam() as? FenrofenCamEntity }.distinctUntilChanged()
    }

    fun getCameraByNaturalIdV5Flow(naturalId: String, houseIdv5: String): Flow<FenrofenCamEntity> {
        // The DAO is queried by the V5 house id string directly, without resolving it through
        // HouseManager.
        return camsDeviceDao.getCameraByNaturalIdV5Flow(naturalId, houseIdv5).mapNotNull { it?.toCam() as? FenrofenCamEntity }.distinctUntilChanged()
    }

    suspend fun getCameras(house: House): List<FenrofenCamEntity> {
        return camsDeviceDao.allCameras(house.id).mapNotNull { it.toCam() as? FenrofenCamEntity }
    }

    @Deprecated("Метод только для меари звонка, потому что из mqqt не известен houseId")
    suspend fun getFenrofenDoorBell(naturalId: String): FenrofenCamEntity? {
        // With no house filter, a naturalId present in several houses yields whichever row the DAO
        // returns first.
        return camsDeviceDao.getCameraByNaturalId(naturalId).firstOrNull()?.toCam() as? FenrofenCamEntity
    }

    suspend fun markDeleted(camera: FenrofenCamEntity) {
        // Uses the same sync value as deleteCamera but keeps the row and does not call the
        // uploader.
        camera.sync = 3
        camera.syncTime = (System.currentTimeMillis()/1000)
        camera.updateInDb()
    }

    suspend fun renameCamera(name: String, camera: FenrofenCamEntity) {
        camera.name = name
        // Repeats the steps of updateCamera inline after the name is changed.
        camera.sync = 2
        camera.syncTime = (System.currentTimeMillis()/1000)
        camera.updateInDb()
        HouseUploader.modifyDevice(camera)
    }

    suspend fun setNotifyEnable(notify: Boolean, camera: FenrofenCamEntity) {
        // The flag is stored as the string "alarm" when enabled and "off" when disabled.
        if (notify) camera.notify = "alarm" else camera.notify = "off"
        updateLocalSettings(camera)
    }

    suspend fun setRecordEnable(enable: Boolean, camera: FenrofenCamEntity) {
        camera.record = enable
        updateLocalSettings(camera)
    }

    suspend fun setSirenEnable(enable: Boolean, camera: FenrofenCamEntity) {
        camera.siren = enable
        updateLocalSettings(camera)
    }

    /**
     * Shared path for every synced edit; callers change fields first and then call this so that
     * those fields are saved and uploaded.
     */
    suspend fun updateCamera(camera: FenrofenCamEntity) {
        camera.sync = 2
        camera.syncTime = (System.currentTimeMillis()/1000)
        camera.updateInDb()
        HouseUploader.modifyDevice(camera)
    }

    suspend fun updateFavoritePosition(
        naturalId: String,
        houseId: Int,
        position: Int,
    ) {
        val camera = getCameraByNaturalId(naturalId, houseId)
        // A missing camera is ignored without a log, unlike changeFavorite and changeVisibility.
        if (camera != null) {
            camera.favoritePosition = position
            updateCamera(camera)
        }
    }

    suspend fun updateLocalSettings(camera: FenrofenCamEntity, setTime: Boolean = true) {
        // With setTime false, the previous syncTime is kept; sync is never touched here, so these
        // settings are not uploaded.
        if (setTime) camera.syncTime = (System.currentTimeMillis()/1000)
        camera.updateInDb()
    }

    suspend fun updatePositionInRoom(
        naturalId: String,
        houseId: Int,
        position: Int,
        room: String?,
    ) {
        val camera = getCameraByNaturalId(naturalId, houseId) ?: return
        camera.globalPosition = position
        // A null room leaves the camera's current room unchanged.
        room?.let { camera.setRoomName(it) }
        updateCamera(camera)
    }

    /** использует houseId текущей активной квартиры. Т.е. для рууамот камер будет ошибка*/
    @Deprecated("необходимо использовать getCamera(naturalId: String, houseId: Int)")
    suspend fun getCameraByNaturalId(naturalId: String): FenrofenCamEntity? {
        // requireActiveHouse is called before the query, so its own failure propagates first.
        val house = houseManager.requireActiveHouse().id
        val camera = camsDeviceDao.getCameraByNaturalId(naturalId, house)?.toCam() as? FenrofenCamEntity
        // A missing row and a non-Fenrofen row both end in this exception, so the function never
        // returns null despite its nullable type.
        if (camera == null) throw Exception("Can't find Fenrofen cam with id $naturalId in house $house")
        return camera
    }

    /** The camera of the active house; throws when it is missing (as getCameraByNaturalId(naturalId) does). */
    suspend fun getCamEntity(naturalId: String): FenrofenCamEntity = getCameraByNaturalId(naturalId)!!

    fun getCameraByNaturalIdFlow(naturalId: String, houseId: Int): Flow<FenrofenCamEntity> {
        return camsDeviceDao.getCameraByNaturalIdFlow(naturalId, houseId).mapNotNull { it?.toCam() as? FenrofenCamEntity }.distinctUntilChanged()
    }

    suspend fun getCameraByNaturalId(naturalId: String, houseId: Int): FenrofenCamEntity? {
        return camsDeviceDao.getCameraByNaturalId(naturalId, houseId)?.toCam() as? FenrofenCamEntity
    }

    /** То же самое, что и getCameraByNaturalId(naturalId: String, houseId: Int), но через V5*/
    suspend fun getCameraByNaturalId(houseIdV5: String, naturalId: String): FenrofenCamEntity? {
        // An unknown V5 id returns null without querying cameras.
        val house = houseManager.getHouseByIdV5(houseIdV5) ?: return null
        return camsDeviceDao.getCameraByNaturalId(naturalId, house.id)?.toCam() as? FenrofenCamEntity
    }

    /** То же самое, что и getCameras*/
    suspend fun getCameras(houseId: Int):List<FenrofenCamEntity> {
        return camsDeviceDao.allCameras(houseId).mapNotNull { it.toCam() as? FenrofenCamEntity }
    }
}
