/*
 * Backs an outlet control screen. subscribeDevice picks one set of interactors, either for a group
 * or for a single device. It then collects their flows on the IO dispatcher into the public
 * MutableStateFlow fields that the UI reads. setBrightness and togglePower reuse those interactors
 * and the stored naturalId, so subscribeDevice must run first, because until then the lateinit
 * fields are unset and reading them throws. All collectors run in viewModelScope and are cancelled
 * when the ViewModel is cleared.
 */
package com.valsavo.client.modules.devices.control.outlet

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valsavo.client.Di
import com.valsavo.client.base.entities_utils.isExtendedGuestOrOwner
import com.valsavo.client.modules.devices.groupment.wifi.GroupmentInfoInteractor
import com.valsavo.client.modules.devices.groupment.wifi.GroupmentRelayInteractor
import com.valsavo.client.modules.devices.groupment.wifi.GroupmentRelayPowerInteractor
import com.valsavo.client.modules.devices.interactor.BrightnessInteracor
import com.valsavo.client.modules.devices.interactor.DeviceInfoInteractor
import com.valsavo.client.modules.devices.interactor.DevicePowerValueInteractor
import com.valsavo.client.modules.devices.interactor.RelayInteractor
import com.valsavo.client.modules.devices.wifi.outlet.GroupOutletOffBrightnessInteractor
import com.valsavo.client.modules.devices.wifi.outlet.GroupOutletOnBrightnessInteractor
import com.valsavo.client.modules.devices.wifi.outlet.OutletOffBrightnessInteractor
import com.valsavo.client.modules.devices.wifi.outlet.OutletOnBrightnessInteractor
import com.valsavo.client.modules.devices.wifi.relay.RelayPowerInteractor
import com.valsavo.client.modules.devices.wifi.relay.info.Channel1WifiInfoInteractor
import com.valsavo.client.modules.devices.wifi.relay.relay.Channel1WifiInteractor
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.utils.coroutines.getDispatcherIO
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.core.component.get
import org.koin.core.component.inject

class OutletControlViewModel : ViewModel() {
    /**
     * hasPower starts as true and power starts at 0 until the power interactor's flows emit.
     */
    val hasPower = MutableStateFlow<Boolean>(true)
    val image = MutableStateFlow<Int>(0)
    val name = MutableStateFlow<String>("")

    /**
     * Both stay null until the matching brightness flow emits its first value.
     */
    val offBrightness = MutableStateFlow<Int?>(null)
    val onBrightness = MutableStateFlow<Int?>(null)
    val power = MutableStateFlow<Float>(0F)
    /**
     * Null means no relay state has arrived yet; in that state togglePower does nothing and
     * setBrightness treats the outlet as off.
     */
    val powerOn = MutableStateFlow<Boolean?>(null)
    /**
     * Starts as true and is replaced once the active house's role check in subscribeDevice
     * finishes.
     */
    val accessOpenSetting = MutableStateFlow(true)

    /**
     * Set by subscribeDevice and read by every later command.
     */
    private lateinit var naturalId: String
    /**
     * Resolved on first access to houseManager, which only happens inside the coroutine that
     * subscribeDevice launches.
     */
    private val houseManagerLazy: Lazy<HouseManager> = Di.inject()
    private val houseManager: HouseManager
        get() = houseManagerLazy.value

    private lateinit var deviceInfoInteractor: DeviceInfoInteractor
    private lateinit var onBrightnessInteracor: BrightnessInteracor
    private lateinit var offBrightnessInteracor: BrightnessInteracor
    private lateinit var powerInteractor: DevicePowerValueInteractor
    private lateinit var relayInteractor: RelayInteractor

    /**
     * Chooses the target from the latest powerOn value: true sends the value to the on-brightness
     * interactor, while false or null sends it to the off-brightness interactor.
     */
    fun setBrightness(brightness: Int) = viewModelScope.launch {
        if (powerOn.value == true)
            onBrightnessInteracor.setBrightness(naturalId, brightness)
        else
            offBrightnessInteracor.setBrightness(naturalId, brightness)
    }

    fun subscribeDevice(naturalId: String, deviceMode: String, isGroup: Boolean) {
        this.naturalId = naturalId
        // In the single-device branch ch1 is used directly as the relay interactor; in the group
        // branch it is wrapped in GroupmentRelayInteractor.
        val ch1 = Di.get<Channel1WifiInteractor>()

        if (isGroup) {
            deviceInfoInteractor = Di.get<GroupmentInfoInteractor>()
            relayInteractor = GroupmentRelayInteractor(ch1)
            powerInteractor = Di.get<GroupmentRelayPowerInteractor>()
            onBrightnessInteracor = Di.get<GroupOutletOnBrightnessInteractor>()
            offBrightnessInteracor = Di.get<GroupOutletOffBrightnessInteractor>()
        } else {
            deviceInfoInteractor = Di.get<Channel1WifiInfoInteractor>()
            relayInteractor = ch1
            powerInteractor = Di.get<RelayPowerInteractor>()
            onBrightnessInteracor = Di.get<OutletOnBrightnessInteractor>()
            offBrightnessInteracor = Di.get<OutletOffBrightnessInteractor>()
        }

        // Each flow is collected on its own; flowOn moves only the upstream work to IO, while the
        // onEach assignments run in viewModelScope's context.
        deviceInfoInteractor.getIcon(naturalId, deviceMode)
            .flowOn(getDispatcherIO())
            .onEach { image.value = it }
            .launchIn(viewModelScope)
        deviceInfoInteractor.getName(naturalId, deviceMode).flowOn(getDispatcherIO())
            .onEach { name.value = it }
            .launchIn(viewModelScope)

        relayInteractor.isPowerOn(naturalId).flowOn(getDispatcherIO())
            .onEach { powerOn.value = it }
            .launchIn(viewModelScope)

        powerInteractor.getPower(naturalId).flowOn(getDispatcherIO())
            .onEach { power.value = it }
            .launchIn(viewModelScope)

        powerInteractor.hasPower(naturalId).flowOn(getDispatcherIO())
            .onEach { hasPower.value = it }
            .launchIn(viewModelScope)

        onBrightnessInteracor.getBrightness(naturalId).flowOn(getDispatcherIO())
            .onEach { onBrightness.value = it }
            .launchIn(viewModelScope)

        offBrightnessInteracor.getBrightness(naturalId).flowOn(getDispatcherIO())
            .onEach { offBrightness.value = it }
            .launchIn(viewModelScope)

        // Runs apart from the flows above, so accessOpenSetting keeps its default of true until
        // the active house has been fetched and checked.
        viewModelScope.launch {
            accessOpenSetting.value = houseManager.requireActiveHouse().isExtendedGuestOrOwner()
        }
    }

    /**
     * Sends the opposite of the last known state, so a powerOn of true sends false. powerOn itself
     * changes only when the relay flow emits again.
     */
    fun togglePower() = viewModelScope.launch {
        powerOn.value?.let {
            relayInteractor.togglePower(naturalId, !it)
        }
    }
}
