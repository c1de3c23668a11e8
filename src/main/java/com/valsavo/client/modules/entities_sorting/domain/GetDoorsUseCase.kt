/*
 * Turns the live stream of intercom entities from the active house into a map with at most one
 * room: a doors room that holds every entity. The room is fetched or created through the room
 * repository and titled with the localized doors string. The flow suppresses equivalent maps and
 * keeps only the latest one for slow collectors. Each map that reaches a collector also triggers
 * position syncing for both doors and rooms.
 */
package com.valsavo.client.modules.entities_sorting.domain

import com.valsavo.client.Di
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.devices.ui.models.UIListItem
import com.valsavo.client.modules.house.AllHouseEntitiesSubscription
import com.valsavo.client.modules.houses_list.UIRoom
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.repositories.user.RoomConditionRepository
import com.valsavo.client.strings.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import org.koin.core.component.inject

class GetDoorsUseCase(
    private val syncDoorsPositionsUseCase: SyncDoorsPositionsUseCase,
    private val roomConditionRepository: RoomConditionRepository,
    private val syncRoomsPositionUseCase: SyncRoomsPositionsUseCase,
) : GetEntitiesUseCase {

    /**
     * The same context is passed to getOrCreateRoom and createUIRoom, so the lookup and the UI
     * room share one tag.
     */
    override val context: String = "NORMAL"

    private val houseManager: HouseManager by Di.inject()

    override suspend operator fun invoke(): Flow<Map<UIRoom, List<UIListItem>>> {
        return AllHouseEntitiesSubscription.subscribeAllIntercoms()
            .map { entities ->
                val listResult = mutableMapOf<UIRoom, List<UIListItem>>()
                // A null or empty entity list still emits an empty map rather than skipping the
                // emission.
                entities?.let { list ->
                    if (list.isNotEmpty()) {
                        val doorsTitle = ValsavoApplication.context.getString(R.string.doors)
                        val house = houseManager.requireActiveHouse()
                        // New rooms get position 0 when created.
                        val doorRoom = roomConditionRepository.getOrCreateRoom(
                            houseId = house.id,
                            context = context,
                            name = doorsTitle,
                            defaultPosition = 0,
                        )
                        val uiRoom = doorRoom.createUIRoom(
                            context = context,
                            roomName = doorsTitle,
                        )
                        // Sorted ascending by position, so items with positions 3, 1, 2 come out
                        // as 1, 2, 3.
                        listResult[uiRoom] = list.sortedBy { it.position }
                    }
                }
                listResult.toSortedMap(comparator)
            }
            .distinctUntilChanged(areEquivalent)
            // keep only the latest result for slow collectors
            .conflate()
            .onEach {
                // This runs after dedup and conflation, so syncing happens only for maps that
                // differ and reach the collector.
                updateDefaultPositionsForItems(
                    devicesMap = it,
                    syncEntitiesUseCase = syncDoorsPositionsUseCase,
                    syncRoomsPositionsUseCase = syncRoomsPositionUseCase)
            }
    }
}
