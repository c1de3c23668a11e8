/*
 * Loads a roller's stored record when the view model is created and exposes its vertical-move flag
 * as a flow for the screen to observe. The flag starts as null and stays null until loading
 * finishes, or for good if no Wi-Fi device is found. changeDirectionMove edits the loaded entity
 * in place, saves it, and publishes the new flag; calls made before loading completes do nothing
 * because the device is still null.
 */
package com.valsavo.client.modules.devices.control.roller

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valsavo.client.Di
import com.valsavo.client.base.devices.toDev
import com.valsavo.client.base.devices.wifi.WifiDeviceEntity
import com.valsavo.client.modules.devices.wifi.services.WifiDeviceManager
import com.valsavo.client.repositories.devices.DeviceEntityRepository
import com.valsavo.client.repositories.devices.WiFiEntityRepository
import com.valsavo.client.repositories.house.sync.HouseUploader
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.koin.core.component.inject

class RollerDirectionMoveFragmentViewModel(
    naturalId: String,
    houseId: Int,
    deviceMode: String
) : ViewModel() {
    private val deviceManager: WifiDeviceManager by Di.inject()

    private var device: WifiDeviceEntity? = null

    private val verticalMoveState = MutableStateFlow<Boolean?>(null)
    private val verticalDirectionMove = verticalMoveState.asStateFlow()

    init {
        viewModelScope.launch {
            // A record that is missing or does not convert to a WifiDeviceEntity leaves device
            // null, so the flag stays null and later changes are ignored.
            device = DeviceEntityRepository.getDeviceByNaturalId(
                houseId,
                naturalId,
                deviceMode
            )?.toDev() as? WifiDeviceEntity
            verticalMoveState.value = device?.isVerticalMoveRoller
        }
    }

    private fun updateDevice(wifiDeviceEntity: WifiDeviceEntity) {
        // The local save, the house refresh and the upstream send run in order inside one
        // coroutine.
        viewModelScope.launch {
            WiFiEntityRepository.saveModification(wifiDeviceEntity)
            deviceManager.updateHouse()
            HouseUploader.modifyDevice(wifiDeviceEntity)
        }
    }

    fun changeDirectionMove(isVerticalDirectionMove: Boolean) {
        device?.apply {
            isVerticalMoveRoller = isVerticalDirectionMove
            updateDevice(this)
            // The flag is read again from the entity just changed, so observers see the new value
            // at once while saving continues in the background.
            verticalMoveState.value = this@RollerDirectionMoveFragmentViewModel.device?.isVerticalMoveRoller
        }
    }

    val isVerticalDirectionMove: Flow<Boolean?> get() = verticalDirectionMove

}
