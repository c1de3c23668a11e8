/*
 * Turns the house's live intercom subscription into per-room lists of simplified items for the
 * favorites editing screen. Each emitted device list is grouped, each group is sorted by global
 * position and then by name, and each device becomes an item whose selection mirrors its favorite
 * flag. The whole map is rebuilt on every emission.
 */
package com.valsavo.client.modules.devices_screen.main_screens.edits_screen.domain

import com.valsavo.client.base.devices.DeviceViewMode
import com.valsavo.client.base.devices.base.views.DOOR_SENSOR
import com.valsavo.client.base.devices.ui.BaseUIListViewDevice
import com.valsavo.client.base.devices.ui.CameraUiDevice
import com.valsavo.client.base.devices.ui.IntercomUiDevice
import com.valsavo.client.database.entities.House
import com.valsavo.client.modules.entities_sorting.domain.getDeviceMode
import com.valsavo.client.modules.entities_sorting.domain.getDeviceType
import com.valsavo.client.modules.entities_sorting.domain.getIdV5
import com.valsavo.client.modules.house.AllHouseEntitiesSubscription
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class GetIntercomsForFavoriteEditUseCase : GetEntitiesUseCase {

    /**
     * Example: a Hall camera at position 1, a Hall intercom at position 2 and another device named
     * Gate give a Hall group with the camera first and the intercom last, and a Gate group whose
     * single item is both first and last.
     */
    override fun getEntities(house: House): Flow<Map<String, List<UISimplifiedEntityItem>>> {
        return AllHouseEntitiesSubscription.subscribeAllIntercomsByHouse(
            house,
        ).map { devices ->
            devices.groupBy {
                // Only intercoms and cameras carry a room, so any other device gets its own group
                // keyed by its name.
                when (it) {
                    is IntercomUiDevice -> it.room
                    is CameraUiDevice -> it.room
                    else -> it.name
                }
            }.mapValues { room ->
                room.value.sortedWith(
                    compareBy<BaseUIListViewDevice> {
                        // Devices without a global position sort as Int.MAX_VALUE, after every
                        // positioned device in the group.
                        when (it) {
                            is IntercomUiDevice -> it.globalPosition
                            is CameraUiDevice -> it.globalPosition
                            else -> Int.MAX_VALUE
                        }
                    }.thenBy {
                        // Ties on position fall back to the names' natural string order.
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
                        isSelected = it.isFavorite,
                        isFirstInGroup = index == 0,
                        isLastInGroup = index == room.value.lastIndex)
                }
            }
        }
    }

    override val usageContext: DeviceViewMode
        get() = DeviceViewMode.FAVORITE_EDIT
}
