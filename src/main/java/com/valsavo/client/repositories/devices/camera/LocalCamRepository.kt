/*
 * Reads and updates locally stored cameras through the DAO, converting each row with toCam and
 * keeping only results of the expected camera type. Mutating methods set sync and syncTime (epoch
 * seconds) before persisting: changeVisibility writes sync 2, deleteCamera writes sync 3, and
 * renameRoom skips rows already at 3. Dependencies are resolved through Koin only when first
 * accessed. Flows drop rows that fail the cast and suppress consecutive equal emissions.
 */
package com.valsavo.client.repositories.devices.camera

import com.valsavo.client.base.devices.base.IBaseCamera
import com.valsavo.client.base.devices.cam.BaseCamEntity
import com.valsavo.client.base.devices.cam.toCam
import com.valsavo.client.base.devices.helper.delete
import com.valsavo.client.base.entities_utils.roomName
import com.valsavo.client.base.entities_utils.setRoomName
import com.valsavo.client.database.dao.sub.CamsDeviceDao
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.repositories.house.sync.HouseUploader
import java.util.LinkedList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

object LocalCamRepository : KoinComponent {

  /**
   * Koin's inject returns a Lazy, so the DAO and HouseManager are not resolved until a getter
   * below first reads them.
   */
  private val camsDeviceDaoLazy = inject<CamsDeviceDao>()
  private val houseManagerLazy = inject<HouseManager>()

  private val camsDeviceDao get() = camsDeviceDaoLazy.value
  private val houseManager get() = houseManagerLazy.value

  suspend fun changeVisibility(naturalId: String, houseId: Int, hidden: Boolean) {
    val camera = getCamera(naturalId, houseId)
    if (camera == null) {
      Timber.w("Cant change yoosee camera visibility camera == null deviceId $naturalId houseId $houseId")
      return
    }
    camera.hidden = hidden
    // The sync marker and timestamp are set before updateInDb so the stored row carries them; for
    // example, 1700000000123 ms becomes 1700000000 seconds.
    camera.sync = 2
    camera.syncTime = System.currentTimeMillis() / 1000
    camera.updateInDb()
  }

  suspend fun deleteCamera(camera: BaseCamEntity) {
    camera.sync = 3
    camera.syncTime = System.currentTimeMillis() / 1000
    // The camera is marked with sync 3 before the upload call, and it is deleted locally only
    // after the upload call returns.
    HouseUploader.deleteDevice(camera)
    camera.delete()
  }

  /**
   * includeDeleted selects between the DAO's two flow queries; in both, rows whose toCam result is
   * not an IBaseCamera are silently dropped.
   */
  fun allHouseCamerasWithIOT(houseId: Int, includeDeleted: Boolean = false): Flow<List<IBaseCamera>> {
    return if (includeDeleted) {
      camsDeviceDao.allCamerasWithIOTFlow(houseId)
        .map { cams -> cams.mapNotNull { cam -> cam.toCam() as? IBaseCamera } }
        .distinctUntilChanged()
    } else {
      camsDeviceDao.allActualCamerasWithIOTFlow(houseId)
        .map { cams -> cams.mapNotNull { cam -> cam.toCam() as? IBaseCamera } }
        .distinctUntilChanged()
    }
  }

  suspend fun getCamera(houseIdv5: String, naturalId: String): BaseCamEntity? {
    // Returns null when no house matches the v5 id; otherwise the lookup uses that house's numeric
    // id.
    val house = houseManager.getHouseByIdV5(houseIdv5) ?: return null
    return camsDeviceDao.getCameraByNaturalId(naturalId, house.id)?.toCam() as? BaseCamEntity
  }

  fun getCameraFlow(naturalId: String, houseId: Int): Flow<BaseCamEntity> {
    return camsDeviceDao.getCameraByNaturalIdFlow(naturalId, houseId)
      .mapNotNull { device -> device?.toCam() as? BaseCamEntity }
      .distinctUntilChanged()
  }

  suspend fun getCamsFromHouse(houseId: Int): List<BaseCamEntity> {
    return camsDeviceDao.allCameras(houseId).mapNotNull { cam -> cam.toCam() as? BaseCamEntity }
  }

  suspend fun getHouseRooms(houseId: Int): Set<String> {
    // Only the DAO's actual cameras are counted, and the set keeps each room name once, even when
    // several cameras share it.
    return camsDeviceDao.allActualCameras(houseId).map { cam -> cam.roomName }.toSet()
  }

  suspend fun renameRoom(houseId: Int, newName: String?, oldName: String) {
    val cameras = camsDeviceDao.allCameras(houseId)
    if (cameras.isEmpty()) return
    val changesToServer = LinkedList<BaseCamEntity>()
    cameras.forEach { camera ->
      // cameras already marked for deletion keep their room
      if (camera.roomName == oldName && camera.sync != 3) {
        camera.setRoomName(newName)
        camera.syncTime = System.currentTimeMillis() / 1000
        (camera.toCam() as? BaseCamEntity)?.let { changesToServer.add(it) }
      }
    }
    // Only rows whose toCam result is a BaseCamEntity are saved, through updateInDbAndCloud; other
    // rows get the new name but are not persisted here.
    changesToServer.forEach { it.updateInDbAndCloud() }
  }

  suspend fun updatePositionInRoom(naturalId: String, position: Int, room: String?) {
    // Looks the camera up across all houses and returns silently if none matches; a null room
    // leaves the camera's room unchanged.
    val camera = getCamera(naturalId) ?: return
    camera.globalPosition = position
    if (room != null) camera.setRoomName(room)
    camera.updateInDb()
  }

  suspend fun updateFavoritePosition(naturalId: String, position: Int) {
    val camera = getCamera(naturalId)
    camera?.let {
      it.favoritePosition = position
      it.updateInDb()
    }
  }

  suspend fun getLatestCamera(naturalId: String): BaseCamEntity? {
    return camsDeviceDao.getLatestCameraByNaturalId(naturalId)?.toCam() as? BaseCamEntity
  }

  private suspend fun getCamera(naturalId: String, houseId: Int): BaseCamEntity? {
    return camsDeviceDao.getCameraByNaturalId(naturalId, houseId)?.toCam() as? BaseCamEntity
  }

  // first camera with this id across all houses
  private suspend fun getCamera(naturalId: String): BaseCamEntity? {
    return camsDeviceDao.getCameraByNaturalId(naturalId).firstOrNull()?.toCam() as? BaseCamEntity
  }

}
