/*
 * Supplies a flow of rooms mapped to their list items, plus default helpers shared by
 * implementations. The position pass rewrites room and item positions in place, then hands only
 * the changed ones to the two sync use cases in the background.
 */
package com.valsavo.client.modules.entities_sorting.domain

import com.valsavo.client.base.devices.ui.models.UIListItem
import com.valsavo.client.modules.houses_list.UIRoom
import com.valsavo.client.utils.coroutines.applicationScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import java.util.SortedMap

interface GetEntitiesUseCase {

    suspend operator fun invoke(): Flow<Map<UIRoom, List<UIListItem>>>

    /**
     * Counts only the total items across all rooms: rooms holding 2 and 3 items match rooms
     * holding 5 and 0, whatever their order or content.
     */
    val areEquivalent: (
        old: SortedMap<UIRoom, List<UIListItem>>,
        new: SortedMap<UIRoom, List<UIListItem>>
    ) -> Boolean
        get() = { old, new ->
            val totalOld = mutableListOf<UIListItem>().apply {
                old.forEach { addAll(it.value) }
            }.size
            val totalNew = mutableListOf<UIListItem>().apply {
                new.forEach { addAll(it.value) }
            }.size
            totalOld == totalNew
        }

    val context: String

    fun updateDefaultPositionsForItems(
        devicesMap: Map<UIRoom, List<UIListItem>>,
        syncEntitiesUseCase: SyncEntitiesUseCase,
        syncRoomsPositionsUseCase: SyncRoomsPositionsUseCase
    ) {
        val itemsListToUpdate = mutableListOf<DeviceUpdateInfoHolder>()
        val roomsListToUpdate = mutableListOf<RoomUpdateInfoHolder>()
        // A room with no stored position gets its index in the map's iteration order.
        devicesMap.entries.forEachIndexed { i, entry ->
            // Int.MAX_VALUE marks a room without a stored position
            if (entry.key.position == Int.MAX_VALUE) {
                entry.key.position = i
                roomsListToUpdate.add(RoomUpdateInfoHolder(entry.key, i))
            }
            // Items are renumbered 0..n-1 by list order, and only those whose position changed are
            // queued.
            entry.value.forEachIndexed { index, deviceInterface ->
                if (deviceInterface.position != index) {
                    deviceInterface.position = index
                    itemsListToUpdate.add(DeviceUpdateInfoHolder(deviceInterface, index))
                }
            }
        }
        // Runs detached in applicationScope, so the function returns before anything is synced.
        applicationScope.launch {
            if (itemsListToUpdate.isNotEmpty()) {
                syncEntitiesUseCase(itemsListToUpdate)
            }
            if (roomsListToUpdate.isNotEmpty()) {
                syncRoomsPositionsUseCase(roomsListToUpdate)
            }
        }
    }

    /**
     * Orders rooms by position, then by name, so rooms still at Int.MAX_VALUE sort last.
     */
    val comparator: Comparator<UIRoom>
        get() {
            val c = compareBy<UIRoom> { it.position }
            return c then compareBy { it.name }
        }

}
