/*
 * Reports, for the mobile device screen, whether the active house has any devices and streams that
 * house's devices grouped by room and sorted. It overrides two hooks of DeviceMainViewModelBase,
 * whose houseManager, context and comparatorDevice it uses.
 */
package com.valsavo.client.modules.devices_screen.main_screens.devices_screen.mobile

import com.valsavo.client.base.devices.DeviceViewMode
import com.valsavo.client.base.devices.ui.models.UIListItem
import com.valsavo.client.database.entities.House
import com.valsavo.client.modules.devices_screen.main_screens.DeviceMainViewModelBase
import com.valsavo.client.modules.devices_screen.main_screens.NeededRoom
import com.valsavo.client.modules.house.AllHouseDeviceSubscription
import com.valsavo.client.repositories.devices.DeviceEntityRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class DeviceMainViewModel(context: DeviceViewMode) :
    DeviceMainViewModelBase(context) {


    override suspend fun allDevicesIsEmpty(): Boolean {
        return try {
            // If there is no active house, the !! throws and the catch returns false.
            val activeHouse = houseManager.getActiveHouse()!!

            val hasDevices = DeviceEntityRepository.hasDevices(activeHouse.id, false)
            // IoT and intercom lookups key on houseIdV5, while regular devices use id.
            val hasIoTDevices = DeviceEntityRepository.hasIoTDevices(activeHouse.houseIdV5)

            // Intercoms are only queried when no other devices were found
            !(hasDevices || hasIoTDevices || DeviceEntityRepository.hasIntercomDevices(activeHouse.houseIdV5))
        } catch (e: Throwable) {
            // On any failure the screen is told devices exist.
            false
        }
    }

    /**
     * A null room map stays null, and equal consecutive maps are dropped.
     */
    override suspend fun getEntitiesFlowInternal(house: House): Flow<Map<NeededRoom, List<UIListItem>>?> =
        AllHouseDeviceSubscription
            .subscribeDevicesForHouse(
                house,
                context
            )
            .map { devicesInRoom ->
                devicesInRoom?.entries
                    ?.associate { (room, devices) ->
                        NeededRoom(
                            room
                        ) to devices.sortedWith(comparatorDevice)
                    }
            }
            .distinctUntilChanged()
}
