/*
 * Builds the groups screen list for whichever house is active and records collapse changes for its
 * room headers. getGroups switches to a new combined stream whenever the active house changes,
 * pairing the use case's group map with that house's room conditions under the "GROUP_EDIT"
 * context. Each group becomes a UIRoom header followed by its items. Collapse toggles are written
 * to RoomConditionRepository, the same repository the list reads its conditions from.
 */
package com.valsavo.client.modules.devices_screen.main_screens.groups_screen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valsavo.client.base.devices.ui.models.UIListItem
import com.valsavo.client.base.entities_utils.trueName
import com.valsavo.client.modules.entities_sorting.domain.createUIRoom
import com.valsavo.client.modules.houses_list.UIRoom
import com.valsavo.client.repositories.group.GroupmentInteractor
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.repositories.user.RoomConditionRepository
import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GroupsListViewModel(
    private val houseManager: HouseManager,
    private val groupmentInteractor: GroupmentInteractor,
    private val getGroupsPreviewListUseCase: GetGroupsPreviewListUseCase) : ViewModel() {

    fun getGroups(): Flow<List<UIListItem>> {
        return houseManager
            .activeHouseChanges()
            .filterNotNull()
            .flatMapLatest { house -> combine(getGroupsPreviewListUseCase.getGroups(house), RoomConditionRepository.getAllRoomConditions(houseId = house.id, contextUsage = "GROUP_EDIT")){ groupMap, roomConditions ->
                // Each group key is matched to its room condition, which is created when missing
                groupMap.mapKeys {
                    val roomCondition = roomConditions.firstOrNull { room -> room.trueName == it.key }
                        ?: RoomConditionRepository.getOrCreateRoom(houseId = house.id, context = "GROUP_EDIT", name = it.key)
                    roomCondition.createUIRoom(roomCondition.contextUsage, roomCondition.trueName, roomCondition.isCollapsed)
                }.toSortedMap(compareBy<UIRoom> { it.position }.thenBy { it.name })
                    .flatMap { (key, value) -> listOf(key) + if (key.isCollapsed) emptyList() else value }
            }
        }.flowOn(context = dispatcherIO)
    }
    /**
     * Runs the interactor's check on the IO dispatcher so callers can invoke it from the main
     * thread.
     */
    suspend fun isCreationAvailable(): Boolean = withContext(context = dispatcherIO) { groupmentInteractor.canCreateGroup() }

    fun setCollapsedRoomCondition(uiRoom: UIRoom, isCollapsing: Boolean): Job {
        // The room id is the naturalId text before the first underscore, so "12_kitchen" gives 12.
        // If that text is not an integer, the job ends without saving anything.
        return viewModelScope.launch { RoomConditionRepository.setRoomCollapsedState(uiRoom.naturalId.split("_").firstOrNull()?.toIntOrNull() ?: return@launch, contextUsage = uiRoom.context, roomName = uiRoom.name, isCollapsed = isCollapsing) }
    }
}
