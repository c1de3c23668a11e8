/*
 * Turns the house's camera subscription into a map from room to simplified favorite-edit items.
 * Cameras of the IpCamera type are dropped first. Each room's cameras are sorted by global
 * position, then by name. Each item takes its favorite flag as its selection and records whether
 * it is first or last in its room. The whole mapping reruns on every emission of the upstream
 * flow.
 */
package com.valsavo.client.modules.devices_screen.main_screens.edits_screen.domain

import com.valsavo.client.base.devices.DeviceViewMode
import com.valsavo.client.base.devices.base.views.CAMERA
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.devices.ui.CameraUiDevice
import com.valsavo.client.database.entities.House
import com.valsavo.client.modules.house.AllHouseEntitiesSubscription
import com.valsavo.client.modules.entities_sorting.domain.getDeviceMode
import com.valsavo.client.modules.entities_sorting.domain.getDeviceType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class GetCamerasForFavoriteEditUseCase : GetEntitiesUseCase {

    override fun getEntities(house: House): Flow<Map<String, List<UISimplifiedEntityItem>>> {
        return AllHouseEntitiesSubscription.subscribeAllCamerasByHouse(house)
            .map {
                // Keeps only cameras whose device type is not of the IpCamera type.
                it.filter { device -> !DeviceType.isTypeOf(device.getDeviceType(), DeviceType.IpCamera) }
            }.map { list: List<CameraUiDevice> ->
                val groups: MutableMap<String, MutableList<CameraUiDevice>> = mutableMapOf()

                // Create groups from list of devices
                list.forEach {
                    // Groups cameras by room. mutableMapOf keeps insertion order, so rooms appear
                    // in the order their first camera arrives upstream.
                    groups.putIfAbsent(it.room, mutableListOf())
                    groups[it.room]!!.add(it)
                }

                val result: MutableMap<String, List<UISimplifiedEntityItem>> = mutableMapOf()
                for ((key, value) in groups) {
                    // Taken from the unsorted list, but sorting keeps the size. For example, three
                    // cameras give lastIndex 2, so only index 0 is first and only index 2 is last.
                    // A single camera is both.
                    val lastIndex = value.lastIndex
                    val simplifiedList = value
                        .sortedWith(
                            compareBy<CameraUiDevice> { it.globalPosition }
                                .thenBy { it.name }
                        )
                        .mapIndexed { index, device ->
                            UISimplifiedEntityItem(
                                naturalId = device.naturalId,
                                name = device.name,
                                position = device.globalPosition,
                                cloudId = device.idV5,
                                deviceType = device.getDeviceType(),
                                deviceMode = device.getDeviceMode(),
                                icon = CAMERA.resActive,
                                isSelected = device.isFavorite,
                                isFirstInGroup = index == 0,
                                isLastInGroup = index == lastIndex
                            )
                        }
                    // An empty camera list produces no groups, so the emitted map is empty.
                    result[key] = simplifiedList
                }
                result
            }
    }

    /**
     * Tags this use case for the favorite edit view mode.
     */
    override val usageContext: DeviceViewMode = DeviceViewMode.FAVORITE_EDIT
}
