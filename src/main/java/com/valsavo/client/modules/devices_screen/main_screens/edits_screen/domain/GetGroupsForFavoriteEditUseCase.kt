/*
 * Turns the house's groups from GroupmentRepository into a flow of UI item lists keyed by room
 * name, for the favorite-edit screen. Each new repository emission is regrouped and resorted, and
 * each item's selected flag shows whether the group is a favorite.
 */
package com.valsavo.client.modules.devices_screen.main_screens.edits_screen.domain

import com.valsavo.client.base.devices.DeviceViewMode
import com.valsavo.client.base.devices.base.views.DeviceView
import com.valsavo.client.base.devices.base.views.UNKNOWN_DEVICE
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.entities_utils.roomName
import com.valsavo.client.database.entities.Groupment
import com.valsavo.client.database.entities.House
import com.valsavo.client.repositories.group.GroupmentRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * UseCase get list of groups from repository and map them to UI model UISimplifiedEntityItem
 */
class GetGroupsForFavoriteEditUseCase : GetEntitiesUseCase {

    /**
     * Ties this use case to favorite editing, so its selected flag means favorite rather than
     * hidden.
     */
    override val usageContext: DeviceViewMode
        get() = DeviceViewMode.FAVORITE_EDIT

    /**
     * Rooms keep the order in which they first appear, and groups within a room sort by
     * globalPosition, then by name. The first and last flags use the sorted index: with three
     * groups, index 0 is first and index 2 is last, and a single group is both. A null favorite
     * counts as unselected.
     */
    override fun getEntities(house: House): Flow<Map<String, List<UISimplifiedEntityItem>>> =
        GroupmentRepository.allGroupments(houseIdV5 = house.houseIdV5).map { list ->
            list
                .groupBy { it.roomName }
                .mapValues { (_, groups) ->
                    groups.sortedWith(compareBy(Groupment::globalPosition).thenBy { it.name }).mapIndexed { index, group ->
                        UISimplifiedEntityItem(
                            naturalId = group.id,
                            name = group.name,
                            position = group.globalPosition,
                            cloudId = group.id,
                            deviceType = DeviceType.AbstractGroup,
                            deviceMode = "group",
                            icon = (DeviceView.fromString(group.image) ?: UNKNOWN_DEVICE).resActive,
                            isSelected = group.favorite == true,
                            isFirstInGroup = index == 0,
                            isLastInGroup = index == groups.size - 1
                        )
                    }
                }
        }

}
