/*
 * Shows the new room name on the main thread first, then saves it for the active house. If there
 * is no active house, only the label changes.
 */
package com.valsavo.client.modules.settings.cc

import com.valsavo.client.repositories.devices.controller.ControllerRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ControlCenterSettingsMainFragment.changeControllerRoom(newRoom: String) {
    withContext(Dispatchers.Main) {
        setControllerRoomName(newRoom)
    }
//    Check which house is current
    val currentHouse = houseManager.getActiveHouse() ?: return
    ControllerRepository.changeControllerRoom(currentHouse, newRoom)
}
