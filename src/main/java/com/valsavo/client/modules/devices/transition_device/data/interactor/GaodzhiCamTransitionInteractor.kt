/*
 * Copies or moves a camera, identified by a GaodzhiCam identifier, from the active house into
 * another house. Both copy and move look the camera up in the active house, so the source house
 * must be active when they are called. The copy step then makes the target house active before it
 * stores and uploads the new entry. A move first marks the source entry deleted and sends the
 * deletion through HouseUploader.
 */
package com.valsavo.client.modules.devices.transition_device.data.interactor

import com.valsavo.client.base.devices.cam.INewCamEntity
import com.valsavo.client.base.devices.helper.toDeviceAddBody
import com.valsavo.client.base.entities_utils.canAddDevices
import com.valsavo.client.database.entities.House
import com.valsavo.client.modules.devices.transition_device.data.TransitionDeviceIdentifierImpl.GaodzhiCam
import com.valsavo.client.modules.devices.transition_device.domain.TransitionDeviceIdentifier
import com.valsavo.client.modules.devices.transition_device.domain.TransitionDeviceInteractor
import com.valsavo.client.repositories.devices.camera.INewCamRepository
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.repositories.house.sync.HouseUploader
import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

/**
 * Transition Gaodzhi cam to house.
 */
class GaodzhiCamTransitionInteractor(
    private val houseManager: HouseManager
    ) : TransitionDeviceInteractor {

    /**
     * Only the first emission of the house flow is used, so callers get a one-time snapshot rather
     * than a live list. Any identifier other than GaodzhiCam fails require with
     * IllegalArgumentException.
     */
    override suspend fun getAvailableHouses(naturalId: TransitionDeviceIdentifier): List<House> {
        require(naturalId is GaodzhiCam)
        return houseManager.allHouses()
            .map { houses ->
                houses.filter { isNeedToShow(it, naturalId) }
            }
            .first()
    }

    override suspend fun copyToHouse(naturalId: TransitionDeviceIdentifier, house: House) {
        require(naturalId is GaodzhiCam)
        val camera = getCamera(naturalId)
        copyInewCam(camera, house)
    }

    override suspend fun moveToHouse(naturalId: TransitionDeviceIdentifier, house: House) {
        require(naturalId is GaodzhiCam)
        val camera = getCamera(naturalId)
        // The deletion has to come first because copyInewCam switches the active house, so a later
        // requireActiveHouse would return the target instead of the source.
        deleteInewCam(camera, houseManager.requireActiveHouse())
        copyInewCam(camera, house)
    }

    private suspend fun getCamera(naturalId: GaodzhiCam): INewCamEntity {
        val activeHouse = houseManager.requireActiveHouse()
        // Throws IllegalStateException when the active house has no camera with this natural id.
        return INewCamRepository.getCameraByNaturalId(naturalId.naturalId, activeHouse.id) ?: error(
            "Camera ${naturalId.naturalId} not found"
        )
    }

    private suspend fun copyInewCam(camera: INewCamEntity, toHouse: House) = withContext(dispatcherIO) {
        // This leaves the target house active after both copy and move.
        houseManager.setActiveHouse(toHouse)
        val copiedCamera = camera.copy(camera).apply {
            this.houseId = toHouse.id
            this.houseIdV5 = toHouse.houseIdV5
            this.sync = 1
            // Epoch time in seconds, not milliseconds.
            this.syncTime = (System.currentTimeMillis() / 1000)
            this.setRoomName("default_room_name")
        }
        INewCamRepository.addCamera(copiedCamera)
        HouseUploader.uploadDevice(toHouse.houseIdV5, copiedCamera.toDeviceAddBody())
    }

    private suspend fun deleteInewCam(camera: INewCamEntity, house: House) {
        INewCamRepository.markDeleted(camera)
        HouseUploader.deleteDevice(camera)
    }

    private suspend fun isNeedToShow(house: House, naturalId: GaodzhiCam): Boolean {
        if (!house.canAddDevices()) return false
        val hasCamera = INewCamRepository.getCameraByNaturalId(naturalId.naturalId, house.id) != null
        if (hasCamera) return false
        // If there is no active house, the ids never match, so every house that passed the earlier
        // checks is shown.
        val thisHouseIsActive = house.id == houseManager.getActiveHouse()?.id
        return !thisHouseIsActive
    }
}
