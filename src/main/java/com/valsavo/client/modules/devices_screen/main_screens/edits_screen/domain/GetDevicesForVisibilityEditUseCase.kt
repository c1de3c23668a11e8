/*
 * Turns the repository's device stream for one house into per-room lists of simplified items for
 * the visibility-edit mode. On each emission, devices are filtered, grouped by room name, and
 * sorted by global position and then by name. Each device then becomes a UISimplifiedEntityItem
 * that marks its place inside the room. isSelected carries the device's hidden flag, so selection
 * here means hidden.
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
import com.valsavo.client.base.devices.helper.getGlobalPosition
import com.valsavo.client.base.devices.helper.getGroupId
import com.valsavo.client.base.devices.helper.getHidden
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

class GetDevicesForVisibilityEditUseCase : GetEntitiesUseCase {
    override val usageContext: DeviceViewMode
        get() = DeviceViewMode.VISIBILITY_EDIT
    /**
     * Compared against getDeviceClass(), so devices of these two camera classes never reach the
     * list.
     */
    private val excludedClasses = listOf(DeviceClass.cam.type, DeviceClass.nvt_cam.type)

    /**
     * A device is dropped if getDisabled() is exactly true; null and false both pass. It is also
     * dropped if it has any group id, or if it matches one of the four excluded types. Grouping
     * keeps the order in which rooms first appear in the filtered list.
     */
    override fun getEntities(house: House): Flow<Map<String, List<UISimplifiedEntityItem>>> {
        return AllDeviceEntityRepository.allDeviceForDeviceEditFlow(house.id)
            .map { devices: List<IBaseDevice> ->
                devices
                    .filter { device ->
                        device.getDisabled() != true
                                && !excludedClasses.contains(device.getDeviceClass())
                                && !DeviceType.isTypeOf(device.getDeviceType(), DeviceType.IOTCloudCamera)
                                && !DeviceType.isTypeOf(device.getDeviceType(), Types.TYPE_IOT_RELAY)
                                && !DeviceType.isTypeOf(device.getDeviceType(), DeviceType.VirtualRelay)
                                && !DeviceType.isTypeOf(device.getDeviceType(), Types.TYPE_IP_AUTO_CAMERA)
                                && device.getGroupId() == null
                    }
                    .groupBy { it.getRoomName() }
                    .mapValues { roomList ->
                        val last = roomList.value.lastIndex
                        // last comes from the unsorted room list, but sorting keeps the size, so
                        // it still marks the final sorted index. For example, a room with 3
                        // devices gives last = 2, so item 0 is first and item 2 is last. A single
                        // device gets both flags.
                        roomList.value.sortedWith(compareBy(
                            { it.getGlobalPosition() },
                            { it.getName() }
                        )).mapIndexed { index, entity ->
                            UISimplifiedEntityItem(
                                naturalId = entity.getNaturalId(),
                                name = entity.getName(),
                                position = entity.getGlobalPosition(),
                                cloudId = entity.getId(),
                                deviceType = entity.getDeviceType(),
                                deviceMode = entity.getDeviceMode(),
                                icon = entity.getDeviceClass().let {
                                    // Class "cc" takes the ZWAVE_CONTROLLER active icon; every
                                    // other class uses its own device view's active resource.
                                    if (it == "cc") ZWAVE_CONTROLLER.resActive
                                    else entity.getDeviceView().resActive
                                },
                                isSelected = entity.getHidden(),
                                isFirstInGroup = index == 0,
                                isLastInGroup = index == last
                            )
                        }
                    }
            }
    }
}
