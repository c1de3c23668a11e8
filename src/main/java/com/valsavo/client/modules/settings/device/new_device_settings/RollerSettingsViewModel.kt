/*
 * Loads one roller device's settings when the ViewModel is created and exposes them as nullable
 * boolean flows. An init coroutine looks the device up by house, natural id and mode. It keeps the
 * device only if it converts to a WifiDeviceEntity, then fills all four states. The change methods
 * edit that cached device, persist it through updateDevice and publish the new value. Reversing
 * the direction is sent as a device command instead.
 */
package com.valsavo.client.modules.settings.device.new_device_settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valsavo.client.Di
import com.valsavo.client.base.devices.toDev
import com.valsavo.client.base.devices.helper.isReverseRollerDirectionOptionAvailable
import com.valsavo.client.base.devices.wifi.WifiDeviceEntity
import com.valsavo.client.base.entities_utils.hasFullAccess
import com.valsavo.client.modules.devices.wifi.services.RequestManager
import com.valsavo.client.modules.devices.wifi.services.WifiDeviceManager
import com.valsavo.client.repositories.devices.DeviceEntityRepository
import com.valsavo.client.repositories.devices.WiFiEntityRepository
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.repositories.house.sync.HouseUploader
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.koin.core.component.inject

class RollerSettingsViewModel(
    val naturalId: String,
    houseId: Int,
    deviceMode: String,
) : ViewModel() {

    private val wifiDeviceManagerLazy = Di.inject<WifiDeviceManager>()
    private var device: WifiDeviceEntity? = null
    private val houseManagerLazy = Di.inject<HouseManager>()

    /**
     * Each state holds null until the init coroutine has run, so observers can tell loading apart
     * from false.
     */
    private val verticalDirectionMoveState = MutableStateFlow<Boolean?>(null)
    private val openZeroPercentState = MutableStateFlow<Boolean?>(null)
    private val rollerDirectionReversedState = MutableStateFlow<Boolean?>(null)
    private val rollerDirectionReversedAvailableState = MutableStateFlow<Boolean?>(null)

    private val verticalDirectionMoveFlow: Flow<Boolean?> = verticalDirectionMoveState.asStateFlow()
    private val openZeroPercentFlow: Flow<Boolean?> = openZeroPercentState.asStateFlow()
    private val rollerDirectionReversedFlow: Flow<Boolean?> = rollerDirectionReversedState.asStateFlow()
    private val rollerDirectionReversedAvailableFlow: Flow<Boolean?> =
        rollerDirectionReversedAvailableState.asStateFlow()

    private val wifiDeviceManager: WifiDeviceManager
        get() = wifiDeviceManagerLazy.value

    init {
        viewModelScope.launch {
            val deviceEntity = DeviceEntityRepository.getDeviceByNaturalId(
                houseId,
                naturalId,
                deviceMode,
            )
            // A missing entity or a non-Wi-Fi device leaves device null, so both states below get
            // null and every change method does nothing.
            device = deviceEntity?.toDev() as? WifiDeviceEntity
            verticalDirectionMoveState.value = device?.isVerticalMoveRoller
            openZeroPercentState.value = device?.isOpenPercentZero()

            // The reverse option is offered only when the device supports it and the user has full access to the house
            val hasAccess =
                deviceEntity != null && deviceEntity.isReverseRollerDirectionOptionAvailable() &&
                    houseManager.requireActiveHouse().hasFullAccess()
            rollerDirectionReversedAvailableState.value = hasAccess
            rollerDirectionReversedState.value = isRollerReversedOnDevice()
        }
    }

    private fun isRollerReversedOnDevice(): Boolean {
        // A missing key or a non-Boolean value in the reported state counts as not reversed.
        return device?.wifiDevice?.currentState?.get("relay:roller:reverse") as? Boolean ?: false
    }

    /**
     * Saves locally, refreshes the house, then uploads, in that order inside one coroutine, so a
     * throw in an earlier step skips the later ones.
     */
    private fun updateDevice(wifiDeviceEntity: WifiDeviceEntity) {
        viewModelScope.launch {
            WiFiEntityRepository.saveModification(wifiDeviceEntity)
            wifiDeviceManager.updateHouse()
            HouseUploader.modifyDevice(wifiDeviceEntity)
        }
    }

    private val houseManager
        get() = houseManagerLazy.value

    fun changeDirectionMove(isVerticalDirectionMove: Boolean) {
        device?.let {
            it.isVerticalMoveRoller = isVerticalDirectionMove
            updateDevice(it)
            // Publishes the value read back from the device, not the argument.
            verticalDirectionMoveState.value = it.isVerticalMoveRoller
        }
    }

    fun changeOpenPercent(isOpenZeroPercent: Boolean) {
        device?.let {
            it.setOpenPercentZero(isOpenZeroPercent)
            updateDevice(it)
            openZeroPercentState.value = it.isOpenPercentZero()
        }
    }

    fun setReverseRollerDirection(isOn: Boolean) {
        // Runs on RequestManager's scope, so it is not cancelled when the ViewModel is cleared;
        // the reversed state is not updated here and keeps the value read at load.
        RequestManager.requestManagerScope.launch {
            RequestManager.send(naturalId, "relay:roller:reverse", isOn)
        }
    }

    fun isRollerDirectionReversed() = rollerDirectionReversedFlow

    fun getRollerDirectionReversedAvailable() = rollerDirectionReversedAvailableFlow

    fun isOpenZeroPercent() = openZeroPercentFlow

    fun isVerticalDirectionMove() = verticalDirectionMoveFlow
}
