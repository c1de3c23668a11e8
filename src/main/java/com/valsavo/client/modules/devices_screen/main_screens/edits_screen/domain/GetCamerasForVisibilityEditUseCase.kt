/*
 * Turns the live stream of a house's camera devices into per-room lists of simplified items for
 * the visibility-edit mode. On each emission, IP cameras are dropped and the rest are grouped by
 * room. Each room's list is ordered by global position and then by name, and its first and last
 * rows are flagged. The selected flag carries the camera's hidden state, so a selected row means a
 * hidden camera.
 */
package com.valsavo.client.modules.devices_screen.main_screens.edits_screen.domain

import com.valsavo.client.base.devices.DeviceViewMode
import com.valsavo.client.base.devices.base.views.CAMERA
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.devices.ui.CameraUiDevice
import com.valsavo.client.database.entities.House
import com.valsavo.client.modules.entities_sorting.domain.getDeviceMode
import com.valsavo.client.modules.entities_sorting.domain.getDeviceType
import com.valsavo.client.modules.house.AllHouseEntitiesSubscription
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class GetCamerasForVisibilityEditUseCase : GetEntitiesUseCase {
    override val usageContext = DeviceViewMode.VISIBILITY_EDIT

    override fun getEntities(house: House): Flow<Map<String, List<UISimplifiedEntityItem>>> {
        // The whole mapping runs again for every camera list the subscription emits, so each
        // emission yields a new map.
        return AllHouseEntitiesSubscription.subscribeAllCamerasByHouse(house)
            .map { allHouseCameraDevices: List<CameraUiDevice> ->
                val allHouseDevices = allHouseCameraDevices
                    .filter { !DeviceType.isTypeOf(it.getDeviceType(), DeviceType.IpCamera) }
                return@map allHouseDevices
                    .groupBy {
                        // The room value is the map key, and groupBy keeps rooms in the order they
                        // first appear in the camera list.
                        it.room
                    }.mapValues {
                        // Example: positions 2, 1, 1 with names B, C, A sort to A, C, B. Index 0
                        // gets isFirstInGroup, and index 2 gets isLastInGroup because the sorted
                        // list has the same lastIndex as the room's list. A room with one camera
                        // gets both flags.
                        it.value.sortedWith(compareBy({ it.globalPosition }, { it.name }))
                            .mapIndexed { index, camera ->
                                UISimplifiedEntityItem(
                                    naturalId = camera.naturalId,
                                    name = camera.name,
                                    position = camera.globalPosition,
                                    cloudId = camera.idV5,
                                    deviceType = camera.getDeviceType(),
                                    deviceMode = camera.getDeviceMode(),
                                    icon = CAMERA.resActive,
                                    isSelected = camera.isHidden,
                                    isFirstInGroup = index == 0,
                                    isLastInGroup = index == it.value.lastIndex
                                )
                            }
                    }
            }
    }
}
