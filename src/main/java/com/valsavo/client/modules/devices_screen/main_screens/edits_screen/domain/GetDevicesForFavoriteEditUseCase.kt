/*
 * Builds per-room lists of simplified items for the favorite-edit mode from the repository's
 * device flow for the house id. On each emission, a chain of filters drops disabled devices, the
 * two excluded camera classes, IoT cloud cameras, IoT relays, virtual relays, IP auto cameras and
 * every device that has a group id. The remaining devices are grouped by room name, sorted by
 * global position and then name, and mapped to items whose selected flag is the device's favorite
 * flag. Icons come from the device's view, except class "cc", which always gets the controller
 * icon.
 */
package com.valsavo.client.modules.devices_screen.main_screens.edits_screen.domain

import com.valsavo.client.base.devices.DeviceViewMode
import com.valsavo.client.base.devices.base.IBaseDevice
import com.valsavo.client.base.devices.base.views.ZWAVE_CONTROLLER
import com.valsavo.client.base.devices.helper.getDeviceClass
import com.valsavo.client.base.devices.helper.getDeviceMode
import com.valsavo.client.base.devices.helper.getDeviceType
import com.valsavo.client.base.devices.helper.getDeviceView
import com.valsavo.client.base.devices.helper.getDisabled
import com.valsavo.client.base.devices.helper.getFavorite
import com.valsavo.client.base.devices.helper.getGlobalPosition
import com.valsavo.client.base.devices.helper.getGroupId
import com.valsavo.client.base.devices.helper.getId
import com.valsavo.client.base.devices.helper.getName
import com.valsavo.client.base.devices.helper.getNaturalId
import com.valsavo.client.base.devices.helper.getRoomName
import com.valsavo.client.base.devices.types.DeviceClass
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.devices.types.Types
import com.valsavo.client.database.entities.House
import com.valsavo.client.repositories.devices.AllDeviceEntityRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class GetDevicesForFavoriteEditUseCase : GetEntitiesUseCase {
    override val usageContext = DeviceViewMode.FAVORITE_EDIT

    /**
     * Matched against getDeviceClass() strings, so any device of these two classes never appears
     * in the favorite list.
     */
    private val excludedDeviceClasses = listOf(DeviceClass.cam.type, DeviceClass.nvt_cam.type)

    override fun getEntities(house: House): Flow<Map<String, List<UISimplifiedEntityItem>>> {
        // The filters run in order on every emission. The `!= true` check keeps devices whose
        // disabled flag is null or false. The last filter keeps only devices whose group id is
        // null.
        return AllDeviceEntityRepository
            .allDeviceForDeviceEditFlow(house.id).map { allHouseDevices: List<IBaseDevice> ->
                allHouseDevices.filter { it.getDisabled() != true }
                    .filter { !excludedDeviceClasses.contains(it.getDeviceClass()) }
                    .filter { !DeviceType.isTypeOf(it.getDeviceType(), DeviceType.IOTCloudCamera) }
                    .filter { !DeviceType.isTypeOf(it.getDeviceType(), Types.TYPE_IOT_RELAY) }
                    .filter { !DeviceType.isTypeOf(it.getDeviceType(), DeviceType.VirtualRelay) }
                    .filter { !DeviceType.isTypeOf(it.getDeviceType(), Types.TYPE_IP_AUTO_CAMERA) }
                    .filter { it.getGroupId() == null }
                    .groupBy {
                        // Devices with equal room names fall into one group, and groups keep the
                        // order in which each name first appears.
                        it.getRoomName()
                    }.mapValues {
                        // Example: positions 3, 1, 1 with names X, Z, Y sort to Y, Z, X. Y is
                        // flagged first and X is flagged last, because the unsorted room list has
                        // the same lastIndex. A single-device room is both first and last.
                        it.value.sortedWith(compareBy({ it.getGlobalPosition() }, { it.getName() }))
                            .mapIndexed { index, item ->
                                UISimplifiedEntityItem(
                                    naturalId = item.getNaturalId(),
                                    name = item.getName(),
                                    position = item.getGlobalPosition(),
                                    cloudId = item.getId(),
                                    deviceType = item.getDeviceType(),
                                    deviceMode = item.getDeviceMode(),
                                    icon = if (item.getDeviceClass() == "cc") ZWAVE_CONTROLLER.resActive else item.getDeviceView().resActive,
                                    isSelected = item.getFavorite(),
                                    isFirstInGroup = index == 0,
                                    isLastInGroup = index == it.value.lastIndex
                                )
                            }
                    }
            }
    }
}
