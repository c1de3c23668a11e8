/*
 * Localizes the room name, keeps it in controllerRoom and shows it as the room row's second text.
 */
package com.valsavo.client.ui.settings.cc

import com.valsavo.client.modules.control_center.deviceNative.Room

internal suspend fun ControlCenterSettingsMainFragment.updateRoomSecondText(newRoom: String) {
    val localizedRoom = Room(newRoom).getLocalizeName()
    controllerRoom = localizedRoom
    itemControlCenterRoom.setSecondText(controllerRoom)
}
