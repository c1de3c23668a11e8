/*
 * Copies or moves a control-center controller from the active house into another house. Target
 * houses come from one snapshot of the house flow, filtered by availableForAdd and by having no
 * controller outside the control center. Copying and moving both register the active house's
 * controller under the target house with the identifier's controller id, then activate the target.
 * Moving also deletes the controller from the active house between those steps.
 */
package com.valsavo.client.modules.devices.transition_device.data.interactor

import com.valsavo.client.modules.control_center.ControllerRepository
import com.valsavo.client.modules.control_center.InternalControllerInteractor
import com.valsavo.client.modules.devices.DeviceEntityRepository
import com.valsavo.client.modules.devices.transition_device.data.TransitionDeviceIdentifierImpl
import com.valsavo.client.modules.devices.transition_device.domain.TransitionDeviceIdentifier
import com.valsavo.client.modules.devices.transition_device.domain.TransitionDeviceInteractor
import com.valsavo.client.modules.house.house.HouseManager
import com.valsavo.client.modules.house.house.HouseUploader
import com.valsavo.client.modules.house.house.getController
import com.valsavo.client.modules.house.house.hasControllerOutsideControlCenter
import com.valsavo.client.modules.house.house.model.House
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

internal class CcTransitionInteractor(
    private val houseManager: HouseManager,
    private val controllerInteractor: InternalControllerInteractor,
) : TransitionDeviceInteractor {

    override suspend fun getAvailableHouses(identifier: TransitionDeviceIdentifier): List<House> {
        // Any other identifier kind fails here with IllegalArgumentException.
        require(identifier is TransitionDeviceIdentifierImpl.Cc)
        // first() takes only the current house list, so later changes to the houses are not
        // reflected in the result.
        return houseManager.getHouses()
            .map { houses ->
                houses.filter {
                    availableForAdd(identifier, it) && !it.hasControllerOutsideControlCenter()
                }
            }.first()
    }

    override suspend fun copyToHouse(identifier: TransitionDeviceIdentifier, house: House) {
        require(identifier is TransitionDeviceIdentifierImpl.Cc)
        val controllerId = identifier.controllerId
        copyController(house, controllerId)
        houseManager.activateHouse(house)
    }

    override suspend fun moveToHouse(identifier: TransitionDeviceIdentifier, house: House) {
        require(identifier is TransitionDeviceIdentifierImpl.Cc)
        val controllerId = identifier.controllerId
        copyController(house, controllerId)
        // This must follow copyController, which reads the name, pin and room from the active
        // house's controller that this call deletes. It must also precede activateHouse, because
        // the target would otherwise become the active house whose controller is removed.
        removeControllerFromActiveHouse()
        houseManager.activateHouse(house)
    }

    private suspend fun copyController(house: House, controllerId: String) {
        // With no active house or no controller in it, nothing is copied, yet the callers still
        // activate the target house.
        val activeHouse = houseManager.getActiveHouse() ?: return
        val controller = activeHouse.getController() ?: return
        ControllerRepository.addControllerToHouse(
            house.id,
            controllerId = controllerId,
            controllerName = controller.name,
            pin = controller.pin,
            roomId = controller.room
        )
        // This runs after the controller is added, so the cloud devices are attached under the
        // target house id.
        ControllerRepository.addCloudDevicesToController(house.id)
    }

    // A house qualifies when it accepts devices, does not already hold this controller and is not the active house.
    private suspend fun availableForAdd(identifier: TransitionDeviceIdentifierImpl.Cc, house: House): Boolean {
        if (!house.canAddDevices()) return false
        val isWithoutController = isHouseWithoutController(house, identifier.controllerId)
        if (!isWithoutController) return false
        val activeHouse = houseManager.getActiveHouse()
        // When there is no active house, every house that passed the two checks above qualifies.
        return activeHouse == null || house.id != activeHouse.id
    }

    private suspend fun removeControllerFromActiveHouse() {
        val activeHouse = houseManager.firstActiveHouse()
        val controller = activeHouse.getController() ?: return
        // The device is removed locally first, and the removal is then uploaded for the active
        // house.
        DeviceEntityRepository.removeDevice(controller)
        HouseUploader.uploadDeviceRemoval(activeHouse, controller)
    }

    private suspend fun isHouseWithoutController(house: House, ecControllerId: String): Boolean {
        val controller = house.getController() ?: return true
        // Both ids are normalized before comparing, so two ids that normalize to the same value
        // count as the same controller.
        return controllerInteractor.normalizeId(controller.deviceID) != controllerInteractor.normalizeId(ecControllerId)
    }
}
