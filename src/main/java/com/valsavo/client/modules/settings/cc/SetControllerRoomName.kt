/*
 * Stores the localized form of the room name and shows it as the room item's second text.
 */
package com.valsavo.client.modules.settings.cc

import com.valsavo.client.base.entities_utils.getLocalizeName

suspend fun ControlCenterSettingsMainFragment.setControllerRoomName(newRoom: String) {
    controllerRoom = newRoom.getLocalizeName()
    itemControlCenterRoom.setSecondText(controllerRoom)
}
