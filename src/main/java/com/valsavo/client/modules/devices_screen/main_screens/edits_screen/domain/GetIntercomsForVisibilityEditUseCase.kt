/*
 * Builds the per-room item lists for the visibility editing screen from the house's live intercom
 * subscription, rebuilding them on every emission. Devices are grouped by room, with blank keys
 * replaced by the localized default room name. Each group is sorted by global position and then by
 * name. Each device becomes an item whose selection mirrors its hidden flag, so a selected item
 * here means a hidden device.
 */
package com.valsavo.client.modules.devices_screen.main_screens.edits_screen.domain

import com.valsavo.client.base.devices.DeviceViewMode
import com.valsavo.client.base.devices.base.views.DOOR_SENSOR
import com.valsavo.client.base.devices.ui.BaseUIListViewDevice
import com.valsavo.client.base.devices.ui.CameraUiDevice
import com.valsavo.client.base.devices.ui.IntercomUiDevice
import com.valsavo.client.base.entities_utils.getLocalizeName
import com.valsavo.client.database.entities.House
import com.valsavo.client.modules.entities_sorting.domain.getDeviceMode
import com.valsavo.client.modules.entities_sorting.domain.getDeviceType
import com.valsavo.client.modules.entities_sorting.domain.getIdV5
import com.valsavo.client.modules.house.AllHouseEntitiesSubscription
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class GetIntercomsForVisibilityEditUseCase : GetEntitiesUseCase {

    /**
     * Always false for this screen, although the devices below are still grouped by room.
     */
    override val needToShowRooms: Boolean
        get() = false

    override val usageContext: DeviceViewMode
        get() = DeviceViewMode.VISIBILITY_EDIT

    override fun getEntities(house: House): Flow<Map<String, List<UISimplifiedEntityItem>>> {
        return AllHouseEntitiesSubscription.subscribeAllIntercomsByHouse(
            house,
        ).map { devices ->
            devices.groupBy {
                // A blank room, or the blank name of a device that is neither an intercom nor a
                // camera, is keyed under the localized default room name, so several such devices
                // share one group.
                when (it) {
                    is IntercomUiDevice -> it.room
                    is CameraUiDevice -> it.room
                    else -> it.name
                }.ifBlank { getLocalizeName("default_room_name") }
            }.mapKeys {
                // Blank room names fall back to the localized default room name
                it.key.ifBlank { getLocalizeName("default_room_name") }
            }.mapValues { room ->
                room.value.sortedWith(
                    compareBy<BaseUIListViewDevice> {
                        // Unpositioned devices get Int.MAX_VALUE and fall to the end of their
                        // group, behind every intercom or camera.
                        when (it) {
                            is IntercomUiDevice -> it.globalPosition
                            is CameraUiDevice -> it.globalPosition
                            else -> Int.MAX_VALUE
                        }
                    }.thenBy {
                        // Equal positions, including all the unpositioned devices, are ordered by
                        // name.
                        it.name
                    },
                ).mapIndexed { index, it ->
                    UISimplifiedEntityItem(
                        naturalId = it.naturalId,
                        name = it.name,
                        position = when (it) {
                            is IntercomUiDevice -> it.globalPosition
                            is CameraUiDevice -> it.globalPosition
                            else -> Int.MAX_VALUE
                        },
                        cloudId = it.getIdV5(),
                        deviceType = it.getDeviceType(),
                        deviceMode = it.getDeviceMode(),
                        icon = DOOR_SENSOR.resActive,
                        isSelected = it.isHidden,
                        isFirstInGroup = index == 0,
                        isLastInGroup = index == room.value.lastIndex)
                }
            }
        }
    }
}
