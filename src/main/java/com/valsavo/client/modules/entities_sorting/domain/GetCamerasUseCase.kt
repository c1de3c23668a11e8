/*
 * Maps the stream of all house cameras into rooms and their cameras for display, leaving out Cc
 * cameras, grouping by room and ordering each room's cameras by position. Repeats judged
 * equivalent by areEquivalent are dropped, and each emitted map is handed to
 * updateDefaultPositionsForItems.
 */
package com.valsavo.client.modules.entities_sorting.domain

import com.valsavo.client.base.devices.CameraUIConverter
import com.valsavo.client.base.devices.ui.models.UIListItem
import com.valsavo.client.modules.house.AllHouseEntitiesSubscription
import com.valsavo.client.modules.houses_list.UIRoom
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.repositories.user.RoomConditionRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class GetCamerasUseCase(
    private val syncCamerasPositionsUseCase: SyncCamerasPositionsUseCase,
    private val houseManager: HouseManager,
    private val roomConditionRepository: RoomConditionRepository,
    private val syncRoomsPositionUseCase: SyncRoomsPositionsUseCase
) : GetEntitiesUseCase {

    /**
     * Passed to both getOrCreateRoom and createUIRoom, so each room is fetched and built under
     * this key.
     */
    override val context = "ONLY_CAMERAS"

    /**
     * A null camera list is treated as empty, so it yields an empty map rather than failing.
     */
    override suspend operator fun invoke(): Flow<Map<UIRoom, List<UIListItem>>> = AllHouseEntitiesSubscription
        .subscribeAllCameras()
        .map { list ->
            list.orEmpty().filter { it.type !is CameraUIConverter.CameraType.Cc }.groupBy { it.room }.mapKeys { entry ->
                val room = roomConditionRepository.getOrCreateRoom(houseManager.requireActiveHouse().id, context, entry.key)
                room.createUIRoom(context, entry.key)
            }.mapValues {
                it.value.sortedBy { camera -> camera.position }
            }.toSortedMap<UIRoom, List<UIListItem>>(comparator)
        }
        .distinctUntilChanged(areEquivalent)
        .conflate()
        .onEach {
            // Placed after conflate, so with a slow collector only the newest map reaches this
            // step.
            updateDefaultPositionsForItems(it, syncCamerasPositionsUseCase, syncRoomsPositionUseCase)
        }
}
