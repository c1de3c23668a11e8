/*
 * Builds the list of devices whose push notifications can be set up for the active house, grouped
 * under room names, and lets the user turn door relay notifications on or off.
 * subscribePushDevices runs one load on the IO dispatcher and publishes the result to
 * pushDevicesFlow, which stays null until the first load has finished. Intercom relays are added
 * as a separate doors group after the room groups.
 */
package com.valsavo.client.modules.house.house_settings_flow.push_settings.list_device

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valsavo.client.Di
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.devices.helper.getDevice
import com.valsavo.client.base.devices.helper.isCCDevice
import com.valsavo.client.base.devices.helper.isCCSensor
import com.valsavo.client.base.devices.iot.IOTIntercomEntity
import com.valsavo.client.base.devices.toDev
import com.valsavo.client.base.entities_utils.isSupportPushSettings
import com.valsavo.client.database.entities.Device
import com.valsavo.client.modules.devices.DeviceListInteractor
import com.valsavo.client.repositories.devices.iot.intercom.IntercomRelaysRepository
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.strings.R
import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.koin.core.component.inject

class ListDevicePushSettingsViewModel(private val houseManager: HouseManager) : ViewModel() {

    private val deviceListInteractor: DeviceListInteractor by Di.inject()

    /**
     * Each pair is a group title and its devices; the value stays null until subscribePushDevices
     * has published a result.
     */
    private val _pushDevicesFlow = MutableStateFlow<List<Pair<String, List<Device>>>?>(null)
    val pushDevicesFlow: StateFlow<List<Pair<String, List<Device>>>?> = _pushDevicesFlow.asStateFlow()

    /**
     * Launched on viewModelScope without any result handling, so the UI is not told whether the
     * update succeeded.
     */
    fun changeNotifyForIntercom(iotIntercomEntity: IOTIntercomEntity, isChecked: Boolean) {
        viewModelScope.launch {
            IntercomRelaysRepository.updateNotificationEnable(iotIntercomEntity.naturalId, isChecked)
        }
    }

    /**
     * Loads the data once per call rather than observing changes; the returned Job lets the caller
     * cancel the load.
     */
    fun subscribePushDevices(): Job = viewModelScope.launch(dispatcherIO) {
        val activeHouse = houseManager.requireActiveHouse()
        val devicesWithRooms = deviceListInteractor.getDevicesWithRooms(activeHouse, true)
        val doorRelays = IntercomRelaysRepository.getHouseRelaysList(activeHouse.houseIdV5)

        _pushDevicesFlow.value = devicesWithRooms.map { room ->
            val devices = room.value.mapNotNull { it.toDev().getDevice() }

            // CC devices and CC sensors are dropped even when they support push settings.
            val filteredDevices = devices
                .filter { it.isSupportPushSettings() }
                .filterNot { it.toDev().isCCDevice }
                .filterNot { it.toDev().isCCSensor }

            room.key to filteredDevices
        }
            .toMutableList()
            .apply {
                // The doors group is always added after the room groups, using the relay list
                // loaded above.
                this.add(ValsavoApplication.context.getString(R.string.doors) to doorRelays)
            }
            .filter { it.second.isNotEmpty() }
    }
}
