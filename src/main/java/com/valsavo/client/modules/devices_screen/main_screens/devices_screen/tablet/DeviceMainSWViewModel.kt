/*
 * Reports whether the active house has no devices and turns the house's device subscription into a
 * flow of rooms mapped to sorted item lists, both as overrides of DeviceMainViewModelBase using
 * its houseManager, context and comparatorDevice.
 */
package com.valsavo.client.modules.devices_screen.main_screens.devices_screen.tablet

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

class DeviceMainSWViewModel(context: DeviceViewMode) : DeviceMainViewModelBase(context) {
    override suspend fun allDevicesIsEmpty(): Boolean {
        return runCatching {
            // A missing active house makes the !! throw, and runCatching turns that, like any
            // repository failure, into false, so errors never report the house as empty.
            val activeHouse = houseManager.getActiveHouse()!!
            // Both repositories are always queried
            val hasDevices = DeviceEntityRepository.hasDevices(activeHouse.id, false)
            val hasIoTDevices = DeviceEntityRepository.hasIoTDevices(activeHouse.houseIdV5)
            // The house counts as empty only when both checks come back false.
            val noDevices = !hasDevices && !hasIoTDevices
            noDevices
        }.getOrDefault(false)
    }

    override suspend fun getEntitiesFlowInternal(house: House):
            Flow<Map<NeededRoom, List<UIListItem>>?> {
        return AllHouseDeviceSubscription
            .subscribeDevicesForHouse(house, context)
            .map {
                // A null emission passes through as null.
                it?.let { rooms ->
                    val result = LinkedHashMap<NeededRoom, List<UIListItem>>()
                    rooms.forEach { (room, devices) ->
                        result[NeededRoom(room)] = devices.sortedWith(comparatorDevice)
                    }
                    result
                }
            }
            .distinctUntilChanged()
    }
}
