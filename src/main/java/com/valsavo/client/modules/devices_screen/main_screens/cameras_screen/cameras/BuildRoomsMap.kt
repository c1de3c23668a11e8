/*
 * Builds the camera screen's map from room to camera items for one house. Cameras visible in the
 * house are grouped by room name, and each name is matched to a Room from listOfRooms or one is
 * fetched or created. Each room's cameras are sorted by compoundComparator, and the rooms are
 * ordered by simpleComparator.
 */
package com.valsavo.client.modules.devices_screen.main_screens.cameras_screen.cameras

import com.valsavo.client.base.devices.ui.CameraUiDevice
import com.valsavo.client.base.devices.ui.models.UIListItem
import com.valsavo.client.base.entities_utils.trueName
import com.valsavo.client.database.entities.House
import com.valsavo.client.database.entities.Room
import com.valsavo.client.modules.entities_sorting.domain.createUIRoom
import com.valsavo.client.modules.houses_list.UIRoom
import com.valsavo.client.repositories.user.RoomConditionRepository
import java.util.SortedMap

private suspend fun CamerasMainFragment.buildRoomsMap(
    devices: List<CameraUiDevice>,
    house: House,
    listOfRooms: List<Room>
): SortedMap<UIRoom, List<UIListItem>> {
    val temp: LinkedHashMap<UIRoom, List<UIListItem>> = linkedMapOf()
    devices.filter { it.isVisibleForHouse(house) }.groupBy { it.room }.entries.forEach {
        if (it.value.isNotEmpty()) {
            // A room name with no matching trueName in listOfRooms goes to the repository, scoped
            // to the active house and the ONLY_CAMERAS context.
            val room = listOfRooms.find { room -> room.trueName == it.key } ?: run {
                val houseId = houseManager.requireActiveHouse().id
                RoomConditionRepository.getOrCreateRoom(
                    houseId = houseId,
                    context = "ONLY_CAMERAS",
                    name = it.key
                )
            }
            temp[
                room.createUIRoom(
                    context = "ONLY_CAMERAS",
                    roomName = it.key,
                    isCollapsed = room.isCollapsed
                )
            ] = it.value.sortedWith(compoundComparator)
        }
    }
    // Rooms are reordered here, so the insertion order kept by temp does not carry into the
    // result.
    return temp.toSortedMap(simpleComparator)
}
