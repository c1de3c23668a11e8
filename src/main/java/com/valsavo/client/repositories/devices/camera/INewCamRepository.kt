/*
 * Keeps cameras for houses: it reads rows from CamsDeviceDao, turns each into a camera with toCam,
 * keeps only INewCamEntity results, and writes changes back through each camera's updateInDb. Most
 * mutators set one field, stamp syncTime in whole seconds, then save. Some also set sync to 2 and,
 * after the local write, pass the camera to HouseUploader.modifyDevice. Overloads of
 * getCameraByNaturalId find a camera by House, by houseId, by a V5 house id resolved through
 * HouseManager, or by id alone.
 */
package com.valsavo.client.repositories.devices.camera

import com.valsavo.client.base.devices.cam.INewCamEntity
import com.valsavo.client.base.devices.cam.toCam
import com.valsavo.client.base.devices.helper.getDevice
import com.valsavo.client.database.dao.sub.CamsDeviceDao
import com.valsavo.client.database.entities.House
import com.valsavo.client.database.entities.NotifyTypesEntity
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.repositories.house.sync.HouseUploader
import com.valsavo.client.repositories.scope.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

object INewCamRepository : KoinComponent {

  /**
   * Koin lazy injection resolves HouseManager and CamsDeviceDao on the first getter access, not
   * when the object is created.
   */
  private val houseManagerLazy: Lazy<HouseManager> = inject()
  private val camsDeviceDaoLazy: Lazy<CamsDeviceDao> = inject()

  private val camsDeviceDao: CamsDeviceDao get() = camsDeviceDaoLazy.value
  private val houseManager: HouseManager get() = houseManagerLazy.value

  suspend fun addCamera(camera: INewCamEntity) {
    camera.updateInDb()
  }

  /**
   * The safe cast inside mapNotNull drops rows whose toCam result is not an INewCamEntity, so the
   * list can be shorter than the DAO result.
   */
  suspend fun allCameras(): List<INewCamEntity> = camsDeviceDao.allCameras().mapNotNull {
    it.toCam() as? INewCamEntity
  }

  /**
   * includeDeleted chooses allCamerasFlow instead of allActualCamerasFlow. distinctUntilChanged
   * skips a mapped list that equals the previous one.
   */
  fun allHouseCameras(houseId: Int, includeDeleted: Boolean = false): Flow<List<INewCamEntity>> {
    val flow = if (includeDeleted) {
      camsDeviceDao.allCamerasFlow(houseId).map { list -> list.mapNotNull { it.toCam() as? INewCamEntity } }
    } else {
      camsDeviceDao.allActualCamerasFlow(houseId).map { list -> list.mapNotNull { it.toCam() as? INewCamEntity } }
    }
    return flow.distinctUntilChanged()
  }

  suspend fun changeFavorite(naturalId: String, houseId: Int, favorite: Boolean) {
    val camera = getCameraByNaturalId(naturalId, houseId)

    // If the camera is missing, the method logs a warning and returns without a write.
    if (camera == null) {
      Timber.w("Cant favorite camera visibility camera == null deviceId $naturalId houseId $houseId")
      return
    }

    camera.favorite = favorite
    // syncTime is in seconds, so integer division turns 5_123 ms into 5.
    camera.syncTime = System.currentTimeMillis() / 1000
    camera.updateInDb()
  }

  suspend fun changePassword(camera: INewCamEntity, password: String) {
    camera.password = password
    camera.syncTime = System.currentTimeMillis() / 1000
    camera.updateInDb()
  }

  suspend fun changeQuality(camera: INewCamEntity, quality: String) {
    camera.quality = quality
    camera.syncTime = System.currentTimeMillis() / 1000
    camera.updateInDb()
  }

  suspend fun changeRoom(room: String, camera: INewCamEntity) {
    camera.setRoomName(room)
    camera.syncTime = System.currentTimeMillis() / 1000
    camera.updateInDb()
  }

  suspend fun changeVisibility(naturalId: String, houseId: Int, hidden: Boolean) {
    val camera = getCameraByNaturalId(naturalId, houseId)
    // Fields are set through safe calls before the null check. A null camera still ends in a
    // warning and no write.
    camera?.hidden = hidden
    camera?.syncTime = System.currentTimeMillis() / 1000

    if (camera == null) {
      Timber.w("Cant change camera visibility camera == null deviceId $naturalId houseId $houseId")
      return
    }
    camera.updateInDb()
  }

  /**
   * Writes the entity as passed and touches no sync fields, unlike markDeleted.
   */
  suspend fun deleteCamera(camera: INewCamEntity) {
    camera.updateInDb()
  }

  suspend fun getCameraByNaturalId(house: House, naturalId: String): INewCamEntity? =
    camsDeviceDao.getCameraByNaturalId(naturalId, house.id)?.let {
      it.toCam() as? INewCamEntity
    }

  /**
   * A missing row or a non-INewCamEntity row is filtered out, so the flow stays silent while the
   * camera is absent instead of emitting null.
   */
  fun getCameraByNaturalIdFlow(naturalId: String, houseId: Int): Flow<INewCamEntity> =

    camsDeviceDao.getCameraByNaturalIdFlow(naturalId, houseId)
      .map { camEntity ->
        camEntity?.let { it.toCam() as? INewCamEntity }
      }
      .filterNotNull()
      .distinctUntilChanged()

  suspend fun getCameras(house: House) = camsDeviceDao.allCameras(house.id).mapNotNull {
    it.toCam() as? INewCamEntity
  }

  suspend fun markDeleted(camera: INewCamEntity) {

    // The field changes and the write both run on dispatcherIO.
    withContext(Dispatchers.dispatcherIO) {
      camera.sync = 3
      camera.syncTime = System.currentTimeMillis() / 1000
      camera.updateInDb()
    }
  }

  suspend fun renameCamera(name: String, camera: INewCamEntity) {
    camera.name = name
    camera.syncTime = System.currentTimeMillis() / 1000
    camera.updateInDb()
  }

  suspend fun saveCamera(camera: INewCamEntity) {
    // Берём качество из уже сохранённой камеры, по умолчанию "sd".
    camera.quality = getCameraByNaturalId(camera.naturalId, camera.houseId)?.quality ?: "sd"

    camera.updateInDb()
  }

  /**
   * The alarm, record and siren setters persist through updateLocalSettings with syncTime stamped.
   * None of them calls HouseUploader.
   */
  suspend fun setAlarmEnable(enable: Boolean, camera: INewCamEntity) {

    camera.alarm = enable

    updateLocalSettings(camera)
  }

  suspend fun setNotifyMotionEnable(notify: Boolean, camera: INewCamEntity) {
    // If getDevice returns null, only camera.notify changes. Otherwise notifyTypes is replaced by
    // a new entity built with only motion given.
    val device = camera.getDevice()

    device?.notifyTypes = NotifyTypesEntity(
      motion = if (notify) {
        "alarm"
      } else {
        "off"
      }
    )

    camera.notify = if (notify) {
      "alarm"
    } else {
      "off"
    }

    updateLocalSettings(camera)
  }

  suspend fun setRecordEnable(enable: Boolean, camera: INewCamEntity) {
    camera.record = enable

    updateLocalSettings(camera)
  }

  suspend fun setSirenEnable(enable: Boolean, camera: INewCamEntity) {
    camera.siren = enable

    updateLocalSettings(camera)
  }

  /**
   * The local write finishes before HouseUploader.modifyDevice is called.
   */
  suspend fun update(camera: INewCamEntity) {

    camera.sync = 2
    camera.syncTime = System.currentTimeMillis() / 1000
    camera.updateInDb()

    HouseUploader.modifyDevice(camera)
  }

  suspend fun updateFavoritePosition(naturalId: String, houseId: Int, position: Int) {
    // An unknown camera returns silently, with no log, unlike changeFavorite.
    val camera = getCameraByNaturalId(naturalId, houseId) ?: return

    camera.favoritePosition = position
    camera.syncTime = System.currentTimeMillis() / 1000
    camera.sync = 2
    camera.updateInDb()

    HouseUploader.modifyDevice(camera)
  }

  suspend fun updateLocalSettings(camera: INewCamEntity, setTime: Boolean = true) {
    // With setTime false, the camera keeps its current syncTime.
    if (setTime) {
      camera.syncTime = System.currentTimeMillis() / 1000
    }
    camera.updateInDb()
  }

  /**
   * Изменить положение камеры в списке на главном экране и в списке комнат.
   */
  suspend fun updatePositionInRoom(naturalId: String, houseId: Int, position: Int, room: String?) {
    val camera = getCameraByNaturalId(naturalId, houseId) ?: return

    camera.globalPosition = position
    // A null room leaves the camera's room unchanged.
    room?.let { camera.setRoomName(it) }
    camera.syncTime = System.currentTimeMillis() / 1000
    camera.sync = 2
    camera.updateInDb()

    HouseUploader.modifyDevice(camera)
  }

  suspend fun getCameraByNaturalId(naturalId: String): INewCamEntity? {

    val currentHouse = houseManager.requireActiveHouse()

    // The active house is searched first. If the camera is not found there, the first match from
    // any house is used, so an id stored in houses 1 and 4 while house 4 is active returns house
    // 4's camera.
    var camera = camsDeviceDao.getCameraByNaturalId(naturalId, currentHouse.id)?.let {
      it.toCam() as? INewCamEntity
    }

    if (camera == null) {
      camera = camsDeviceDao.getCameraByNaturalId(naturalId).firstOrNull()?.let {
        it.toCam() as? INewCamEntity
      }
    }

    return camera
  }

  suspend fun getCameraByNaturalId(naturalId: String, houseId: Int): INewCamEntity? {

    return camsDeviceDao.getCameraByNaturalId(naturalId, houseId)?.let {
      it.toCam() as? INewCamEntity
    }
  }

  suspend fun getCameras(houseId: Int) =
    camsDeviceDao.allCameras(houseId).mapNotNull {
      it.toCam() as? INewCamEntity
    }

  /**
   * This overload takes two Strings, so the first argument is the house's V5 id. An unknown house
   * and an unknown camera both give null.
   */
  suspend fun getCameraByNaturalId(houseIdV5: String, naturalId: String): INewCamEntity? {
    return houseManager.getHouseByIdV5(houseIdV5)?.let { house ->
      camsDeviceDao.getCameraByNaturalId(naturalId, house.id)?.let {
        it.toCam() as? INewCamEntity
      }
    }
  }
}
