/*
 * Streams the edit list for one house into a collector by combining its entity flow with its room
 * conditions and mapping both through mapRoomItems.
 */
package com.valsavo.client.modules.devices_screen.main_screens.edits_screen

import com.valsavo.client.base.devices.ui.models.UIListItem
import com.valsavo.client.database.entities.House
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.onStart
import com.valsavo.client.repositories.user.RoomConditionRepository

internal suspend fun DeviceEditListViewModel.emitEntities(
    collector: FlowCollector<List<UIListItem>?>,
    house: House,
) {
    // Null is emitted before anything else; combine yields only once both flows have emitted, then
    // again whenever either one emits.
    collector.emitAll(
        combine(
            getEntitiesFlowInternal(house),
            RoomConditionRepository.getAllRoomConditions(house.id, context.name),
        ) { entities, rooms ->
            mapRoomItems(entities, rooms)
        }
            .onStart { emit(null) }
    )
}
