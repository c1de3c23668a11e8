/*
 * Shows the new room in the settings row on the main thread, then changes the controller's room
 * for the active house and applies it.
 */
package com.valsavo.client.ui.settings.cc

import com.valsavo.client.modules.control_center.ControllerRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ControlCenterSettingsMainFragment.handleRoomChange(newRoom: String) {
    withContext(Dispatchers.Main) {
        updateRoomSecondText(newRoom)
    }
    // Without an active house only the row text changes.
    val activeHouse = houseManager.getActiveHouse() ?: return
    ControllerRepository.changeControllerRoom(activeHouse, newRoom)
    applyRoomName(newRoom)
}
