/*
 * Turns the house's groupment flow into a map from room name to ordered preview items, and
 * recomputes it on every emission. Each emission groups groupments by room, sorts each room's list
 * and builds items whose device previews are read from the repository for each groupment.
 */
package com.valsavo.client.modules.devices_screen.main_screens.groups_screen

import com.valsavo.client.base.devices.base.views.DeviceView
import com.valsavo.client.base.devices.helper.getDeviceView
import com.valsavo.client.base.entities_utils.roomName
import com.valsavo.client.database.entities.Groupment
import com.valsavo.client.database.entities.House
import com.valsavo.client.repositories.group.GroupmentRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class GetGroupsPreviewListUseCase {
    fun getGroups(house: House): Flow<Map<String, List<GroupmentPreviewItem>>> {
        return GroupmentRepository.allGroupments(house.houseIdV5)
            .map {
                // mutableMapOf keeps insertion order, so rooms appear in the order in which their
                // first groupment arrives.
                val groupmentsOnRooms = mutableMapOf<String, MutableList<Groupment>>()
                it.forEach { groupingV ->
                    groupmentsOnRooms.getOrPut(groupingV.roomName) { mutableListOf() }
                        .add(groupingV)
                }

                // Groupments are sorted by globalPosition, with name breaking ties: positions 2,
                // 1, 1 named B, C, A give A, C, B. The index then marks the first and last item,
                // so a room with one groupment is both. The icon falls back to 0 for unknown
                // images.
                groupmentsOnRooms.mapValues { (_, groups) ->
                    groups.sortedWith(compareBy({ it.globalPosition }, { it.name }))
                        .mapIndexed { index, groupment ->
                            GroupmentPreviewItem(
                                naturalId = groupment.id,
                                name = groupment.name,
                                position = groupment.globalPosition,
                                icon = DeviceView.fromString(groupment.image)?.resActive ?: 0,
                                devicesPreview = GroupmentRepository.getDevicesOfGroup(groupment.id)
                                    .map { device ->
                                        GroupDevicePreview(
                                            id = device.id ?: device.naturalId,
                                            icon = device.getDeviceView().resActive,
                                            name = device.name,
                                            isOnline = device.online ?: false
                                        )
                                    },
                                isFirstInGroup = index == 0,
                                isLastInGroup = index == groups.size - 1
                            )
                        }
                }
            }
    }
}
