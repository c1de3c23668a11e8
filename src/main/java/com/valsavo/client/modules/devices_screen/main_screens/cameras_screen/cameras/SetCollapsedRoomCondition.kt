/*
 * Stores whether a room is collapsed, keyed by a house id parsed from its natural id plus the
 * room's context and name.
 */
package com.valsavo.client.modules.devices_screen.main_screens.cameras_screen.cameras

import com.valsavo.client.modules.houses_list.UIRoom
import com.valsavo.client.repositories.user.RoomConditionRepository

internal suspend fun setCollapsedRoomCondition(uiRoom: UIRoom, isCollapse: Boolean) {
    // The numeric prefix of the room's natural id before the first "_"
    val houseId = uiRoom.naturalId.split("_").firstOrNull()?.toIntOrNull()
    // For naturalId "12_3" the house id is 12; a non-numeric prefix gives null, and nothing is
    // stored.
    houseId?.let {
        RoomConditionRepository.setRoomCollapsedState(
            it,
            uiRoom.context,
            uiRoom.name,
            isCollapse
        )
    }
}
