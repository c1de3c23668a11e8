/*
 * Builds flows for a group preview screen from the repository's group data. getGroupItems sorts a
 * group's devices and maps each to a preview row flagged as first or last, and getGroupName emits
 * the group's name. Both drop repeated values and run upstream work on dispatcherIO.
 */
package com.valsavo.client.modules.devices_screen.main_screens.groups_screen

import com.valsavo.client.base.devices.wifi.WifiDeviceEntity
import com.valsavo.client.repositories.group.GroupmentRepository
import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class GetGroupPreviewUseCase {
    fun getGroupItems(groupId: String): Flow<List<GroupDevicePreview>> {
        return GroupmentRepository.getDevicesOfGroupFlow(groupId)
            .map { devicesOfGroup ->
                devicesOfGroup
                    .sortedWith(
                        compareBy<WifiDeviceEntity> {
                            it.name
                        }.thenBy {
                            it.globalPosition
                        }.thenBy {
                            it.naturalId
                        }
                    )
                    .mapIndexed { index: Int, deviceEntity: WifiDeviceEntity ->
                        GroupDevicePreview(
                            id = deviceEntity.id ?: deviceEntity.naturalId,
                            icon = deviceEntity.deviceView.resActive,
                            name = deviceEntity.name,
                            isOnline = deviceEntity.online ?: false,
                            isFirstInGroup = index == 0,
                            isLastInGroup = index == devicesOfGroup.lastIndex)
                    }
            }
            .distinctUntilChanged()
            .flowOn(dispatcherIO)
    }

    fun getGroupName(groupId: String): Flow<String> {
        return GroupmentRepository.groupmentFlow(groupId)
            .filterNotNull()
            .map {
                it.name
            }
            .distinctUntilChanged()
            .flowOn(dispatcherIO)
    }
}
