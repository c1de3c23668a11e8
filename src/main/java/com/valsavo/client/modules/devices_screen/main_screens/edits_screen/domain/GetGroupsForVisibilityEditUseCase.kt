/*
 * Turns the house's groups from GroupmentRepository into a flow of UI item lists keyed by room
 * name, for the visibility-edit screen. Each repository emission is regrouped and resorted, and
 * each item's selected flag shows whether the group is hidden.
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
 * UseCase get list of grouments from repository and map them to UI model UISimplifiedEntityItem
 */
class GetGroupsForVisibilityEditUseCase : GetEntitiesUseCase {

    /**
     * Ties this use case to visibility editing, so its selected flag means hidden rather than
     * favorite.
     */
    override val usageContext: DeviceViewMode
        get() = DeviceViewMode.VISIBILITY_EDIT

    /**
     * The inner name groups hides the outer list, so the last-item check counts only the groups of
     * one room. Groups sort by globalPosition, then by name, so with two groups index 0 is first
     * and index 1 is last. A null hidden counts as visible, and an image that is not recognised
     * falls back to the icon of UNKNOWN_DEVICE.
     */
    override fun getEntities(house: House): Flow<Map<String, List<UISimplifiedEntityItem>>> =
        GroupmentRepository.allGroupments(houseIdV5 = house.houseIdV5).map { groups ->
            groups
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
                            isSelected = group.hidden ?: false,
                            isFirstInGroup = index == 0,
                            isLastInGroup = index == groups.size - 1
                        )
                    }
                }
        }
}
