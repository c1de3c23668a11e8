/*
 * Saves a room's collapsed flag, keyed by the number before the first underscore in its natural id
 * plus its context and name.
 */
package com.valsavo.client.modules.devices_screen.main_screens.edits_screen

import com.valsavo.client.modules.houses_list.UIRoom
import com.valsavo.client.repositories.user.RoomConditionRepository

internal suspend fun setCollapsedRoomCondition(uiRoom: UIRoom, isCollapsing: Boolean) {
    // A non-numeric prefix, as in "x_3", saves nothing.
    uiRoom.naturalId
        .split("_")
        .firstOrNull()
        ?.toIntOrNull()
        ?.let {
            RoomConditionRepository.setRoomCollapsedState(
                it,
                uiRoom.context,
                uiRoom.name,
                isCollapsing,
            )
        }
}
