/*
 * Turns the active house's entities into a flat list for an edit screen, with room headers placed
 * before their items, and writes back changes the user makes on that screen. The entity list
 * re-runs whenever the active house changes and merges entity data with the room conditions saved
 * for the use case's usage context. Room collapse states go back to RoomConditionRepository, which
 * re-emits the room conditions and so rebuilds the list. Entity selection goes through
 * SetEntityStateUseCase for the active house.
 */
package com.valsavo.client.modules.devices_screen.main_screens.edits_screen.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.valsavo.client.base.devices.ui.models.UIListItem
import com.valsavo.client.base.entities_utils.trueName
import com.valsavo.client.modules.devices_screen.main_screens.edits_screen.domain.GetEntitiesUseCase
import com.valsavo.client.modules.devices_screen.main_screens.edits_screen.domain.SetEntityStateUseCase
import com.valsavo.client.modules.devices_screen.main_screens.edits_screen.domain.UISimplifiedEntityItem
import com.valsavo.client.modules.entities_sorting.domain.createUIRoom
import com.valsavo.client.modules.houses_list.UIRoom
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.repositories.user.RoomConditionRepository
import com.valsavo.client.utils.coroutines.applicationScope
import com.valsavo.client.utils.coroutines.dispatcherIO

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.sample
import kotlinx.coroutines.launch

class EntitiesEditViewModel(
    private val getEntitiesUseCase: GetEntitiesUseCase,
    private val setEntityStateUseCase: SetEntityStateUseCase,
    private val houseManager: HouseManager,
) : ViewModel() {
    /**
     * flatMapLatest drops the previous house's inner flow when a new house arrives, so each list
     * shown belongs to the current house. sample(200) passes on at most the latest entity map in
     * each 200 ms window.
     */
    suspend fun getEntities(): Flow<List<UIListItem>> {
        return houseManager.activeHouseChanges()
            .filterNotNull()
            .flatMapLatest { house ->
                getEntitiesUseCase.getEntities(house)
                    .distinctUntilChanged()
                    .sample(200)
                    .combine(
                        RoomConditionRepository.getAllRoomConditionsContext(
                            house.id, getEntitiesUseCase.usageContext.name
                        )
                    ) { map, list ->
                        // rooms without a stored condition are created on demand
                        map.mapKeys { (name, _) ->
                            val room = list.firstOrNull { it.trueName == name } ?: RoomConditionRepository.getOrCreateRoom(
                                house.id, getEntitiesUseCase.usageContext.name, name
                            )
                            // The map's room-name keys become UIRoom keys. These are then ordered
                            // by position, with ties ordered by name.
                            room.createUIRoom(room.contextUsage, room.trueName, room.isCollapsed)
                        }
                            .toSortedMap(compareBy<UIRoom> { it.position }.thenBy { it.name }).map {
                                // a collapsed room shows only its header
                                if (getEntitiesUseCase.needToShowRooms) {
                                    // With rooms shown, each room gives its header followed by its
                                    // items. With rooms hidden, only the items are used, so no
                                    // headers appear.
                                    listOf(it.key) + if (it.key.isCollapsed) listOf() else it.value
                                } else it.value
                            }.flatten()
                    }
            }
            .flowOn(dispatcherIO)
    }

    fun isNeedToShowRooms() = getEntitiesUseCase.needToShowRooms

    fun setCollapsedRoomCondition(uiRoom: UIRoom, isCollapsing: Boolean) = viewModelScope.launch {
        // The id is the text before the first "_" in naturalId, so "12_kitchen" gives 12. If that
        // part is not an integer, nothing is stored.
        uiRoom.naturalId
            .split("_")
            .firstOrNull()
            ?.toIntOrNull()
            ?.let { id ->
                RoomConditionRepository.setRoomCollapsedState(
                    id, uiRoom.context, uiRoom.name, isCollapsing
                )
            }
    }

    fun setState(item: UISimplifiedEntityItem, isSelecting: Boolean) {
        // The write is not launched in viewModelScope, so clearing this ViewModel does not cancel
        // it.
        applicationScope.launch {
            with(houseManager) {
                // The active house is looked up when the coroutine runs, not when setState is
                // called.
                setEntityStateUseCase.setEntityState(requireActiveHouse(), item, isSelecting)
            }
        }
    }
}
