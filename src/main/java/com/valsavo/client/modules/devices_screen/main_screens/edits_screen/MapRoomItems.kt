/*
 * Flattens room-to-items groups into the edit list: each group gets a UIRoom header built from its
 * stored room, headers are ordered by roomComparator, and items follow their header unless it is
 * collapsed.
 */
package com.valsavo.client.modules.devices_screen.main_screens.edits_screen

import com.valsavo.client.base.devices.ui.models.UIListItem
import com.valsavo.client.base.entities_utils.trueName
import com.valsavo.client.database.entities.Room
import com.valsavo.client.modules.devices_screen.main_screens.NeededRoom
import com.valsavo.client.modules.entities_sorting.domain.createUIRoom
import com.valsavo.client.modules.houses_list.UIRoom
import com.valsavo.client.repositories.user.RoomConditionRepository

internal suspend fun DeviceEditListViewModel.mapRoomItems(
    map: Map<NeededRoom, List<@JvmSuppressWildcards UIListItem>>?,
    rooms: List<Room>,
): List<UIListItem>? {
    // A null map yields null. Example: expanded room A with two items and collapsed room B with
    // three give A, a1, a2, B.
    return map?.entries?.associate {
        // Rooms missing from the conditions are created for the active house
        val room = rooms.find { room -> room.trueName == it.key.name }
            ?: RoomConditionRepository.getOrCreateRoom(
                houseManager.requireActiveHouse().id,
                context.name,
                it.key.name,
                it.key.defaultPosition,
            )

        // Header fields come from the stored room rather than from the map key.
        room.createUIRoom(room.contextUsage, room.trueName, room.isCollapsed) to it.value
    }
        ?.toSortedMap(roomComparator)
        ?.flatMap { entity -> listOf(entity.key) + if (entity.key.isCollapsed) emptyList() else entity.value }
}
