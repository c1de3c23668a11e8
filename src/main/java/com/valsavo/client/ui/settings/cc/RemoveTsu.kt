/*
 * Removes the active house's controller: the manager forgets it only when the repository reports
 * it attached to no house, then it is marked synced, disconnected, its removal uploaded, and the
 * fragment finishes the removal.
 */
package com.valsavo.client.ui.settings.cc

import com.valsavo.client.modules.control_center.ControllerRepository
import com.valsavo.client.modules.devices.DeviceEntityRepository
import com.valsavo.client.modules.house.house.HouseUploader
import com.valsavo.client.modules.house.house.getController

internal suspend fun ControlCenterSettingsMainFragment.removeTsu() {
    // Returns without effect when there is no active house or it has no controller.
    val activeHouse = houseManager.getActiveHouse() ?: return
    val controller = activeHouse.getController() ?: return
    val controllerId = controller.controllerId

    if (!ControllerRepository.isControllerAttachedToHouses(controllerId)) {
        controlCenterManager.forgetController(controllerId, true)
    }
    DeviceEntityRepository.markSynced(controller)
    controlCenterManager.getConnection().disconnect()
    HouseUploader.uploadControllerRemoval(activeHouse, controller)
    finishTsuRemoval()
}
