/*
 * Copies or moves a Yoosee camera from the active house into another house. getAvailableHouses
 * offers only houses that can take devices, do not already hold this camera and are not the active
 * house. copyToHouse and moveToHouse both read the camera from the active house, then copyCam
 * saves a copy under the target house and makes that house active. Because the camera is looked up
 * in the active house, which copyCam changes, a later call looks in the target house.
 */
package com.valsavo.client.modules.devices.transition_device.data.interactor

import com.valsavo.client.base.devices.cam.YooseeCamEntity
import com.valsavo.client.base.entities_utils.canAddDevices
import com.valsavo.client.database.entities.House
import com.valsavo.client.modules.devices.transition_device.data.TransitionDeviceIdentifierImpl
import com.valsavo.client.modules.devices.transition_device.domain.TransitionDeviceIdentifier
import com.valsavo.client.modules.devices.transition_device.domain.TransitionDeviceInteractor
import com.valsavo.client.repositories.devices.camera.YooseeRepository
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.utils.coroutines.getDispatcherIO
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

class YooseeCamTransitionInteractor(
    private val houseManager: HouseManager,
) : TransitionDeviceInteractor {

    override suspend fun getAvailableHouses(naturalId: TransitionDeviceIdentifier): List<House> {
        // Any other identifier type throws IllegalArgumentException.
        require(naturalId is TransitionDeviceIdentifierImpl.YooseeCam)
        // first() takes only the current house list from the flow, then stops collecting.
        return houseManager.allHouses().map { houses ->
            houses.filter { house ->
                isNeedToShow(house, naturalId)
            }
        }.first()
    }

    override suspend fun copyToHouse(naturalId: TransitionDeviceIdentifier, house: House) {
        require(naturalId is TransitionDeviceIdentifierImpl.YooseeCam)
        val camera = getCamera(naturalId)
        copyCam(camera, house)
    }

    override suspend fun moveToHouse(naturalId: TransitionDeviceIdentifier, house: House) {
        require(naturalId is TransitionDeviceIdentifierImpl.YooseeCam)
        val camera = getCamera(naturalId)
        // The original is deleted before the copy is saved, so after a move the camera exists only
        // in the target house.
        YooseeRepository.deleteCamera(camera)
        copyCam(camera, house)
    }

    private suspend fun copyCam(camera: YooseeCamEntity, toHouse: House) = withContext(getDispatcherIO()) {
        val camsCopy = camera.copy(camera)
        camsCopy.houseId = toHouse.id
        camsCopy.houseIdV5 = toHouse.houseIdV5
        // The copy goes to the default room and loses its "type" custom-data entry; other entries
        // are kept.
        camsCopy.setRoomName("default_room_name")
        camsCopy.customData = camsCopy.customData - "type"
        YooseeRepository.saveCameraAfterAdding(camsCopy)
        houseManager.setActiveHouse(toHouse)

    }

    /**
     * Searches only the active house and throws IllegalStateException when the camera is absent.
     */
    private suspend fun getCamera(naturalId: TransitionDeviceIdentifierImpl.YooseeCam): YooseeCamEntity {
        val camsActiveHouse = houseManager.requireActiveHouse()
        return YooseeRepository.getCameraByNaturalId(
            camsActiveHouse.houseIdV5,
            naturalId.naturalId,
        ) ?: error("Camera ${naturalId.naturalId} not found")
    }

    private suspend fun isNeedToShow(house: House, naturalId: TransitionDeviceIdentifierImpl.YooseeCam): Boolean {
        if (!house.canAddDevices()) return false
        val yoosees = YooseeRepository.getCameraByNaturalId(naturalId = naturalId.naturalId, houseId = house.id)
        if (yoosees != null) return false
        val activeHouse = houseManager.getActiveHouse()
        // With no active house, every house that passed the earlier checks is shown.
        return activeHouse == null || house.id != activeHouse.id
    }

}
