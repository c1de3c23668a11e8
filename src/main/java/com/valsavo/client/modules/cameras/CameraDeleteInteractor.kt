/*
 * Deletes a camera of the active house by dispatching on its UI type to the repository or manager
 * for that type. Gaozhi and Cc deletions also pass the device to HouseUploader. Cc deletions also
 * drop the natural id from the user config's list of launched PTS cameras. With no active house,
 * or for any type not matched, nothing is deleted.
 */
package com.valsavo.client.modules.cameras

import com.valsavo.client.Di
import com.valsavo.client.base.devices.CameraUIConverter
import com.valsavo.client.base.devices.ui.CameraUiDevice
import com.valsavo.client.modules.cameras.fenrofen.data.settings.main.FenrofenRemoveInteractor
import com.valsavo.client.modules.control_center.ControlCenterManager
import com.valsavo.client.modules.control_center.UserConfig
import com.valsavo.client.repositories.devices.camera.INewCamRepository
import com.valsavo.client.repositories.devices.camera.FenrofenCamRepository
import com.valsavo.client.repositories.devices.camera.YooseeRepository
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.repositories.house.sync.HouseUploader
import org.koin.core.component.inject

object CameraDeleteInteractor {

    private val houseManager: Lazy<HouseManager> = Di.inject()

    private val fenrofenCamRepository: Lazy<FenrofenCamRepository> = Di.inject()

    /**
     * Reads fenrofenCamRepository.value at object init, so the first use of this object resolves the
     * repository, even for non-Fenrofen deletes.
     */
    private val fenrofenRemoveInteractor: FenrofenRemoveInteractor = FenrofenRemoveInteractor(fenrofenCamRepository.value)

    /**
     * A null id returns at once. The loop walks a copy made by toList, so entries can be removed
     * from the live collection while iterating. The config is saved after each matching entry, so
     * an id listed twice is removed and saved twice.
     */
    private fun manageDeletedPts(naturalId: String?){
        naturalId ?: return
        val launchedPtsCameras = UserConfig.ptsCamerasLaunched
        if (launchedPtsCameras.contains(naturalId)) {
            launchedPtsCameras.toList().forEach {
                if (it == naturalId) {
                    launchedPtsCameras.remove(it)
                    UserConfig.saveConfig()
                }
            }
        }
    }

    /**
     * Each branch looks the camera up by natural id within the active house; if the lookup finds
     * nothing, the call ends without deleting anything.
     */
    suspend fun deleteCamera(item: CameraUiDevice) {
        val house = houseManager.value.getActiveHouse() ?: return
        when (item.type) {
            is CameraUIConverter.CameraType.Fenrofen -> {
                val camera = fenrofenCamRepository.value.getCameraByNaturalId(item.naturalId, house.id)
                camera?.let {
                    fenrofenRemoveInteractor.remove(it.naturalId, house.id)
                }
            }
            is CameraUIConverter.CameraType.Gaozhi -> {
                val camera = INewCamRepository.getCameraByNaturalId(house, item.naturalId) ?: return
                // The camera is marked deleted in the local repository first, then the same object
                // is handed to HouseUploader.
                INewCamRepository.markDeleted(camera)
                HouseUploader.deleteDevice(camera)
            }
            is CameraUIConverter.CameraType.Yoosee -> {
                val camera = YooseeRepository.getCameraByNaturalId(item.naturalId, house.id) ?: return
                YooseeRepository.deleteCamera(camera)
            }
            is CameraUIConverter.CameraType.Cc -> {
                // Resolved on each Cc delete through the Di delegate, not held as a field like the
                // other dependencies.
                val controlCenterManager: ControlCenterManager by Di.inject()
                // Takes the first project camera whose natural id matches; with no match, no
                // device is deleted and the launched PTS list is left unchanged.
                val ipCamera = controlCenterManager.project.cameras.find {
                    it.naturalId == item.naturalId
                }
                ipCamera?.let {
                    controlCenterManager.deviceDeleteManager.deleteDevice(ipCamera.id, house.id)
                    HouseUploader.deleteDevice(ipCamera)
                    manageDeletedPts(item.naturalId)
                }
            }
            else -> {}
        }
    }

}
