/*
 * Backs the control screen for one outlet or outlet groupment. bindDevice picks the info, relay
 * and power interactors for that mode, then collects each of their flows on the IO dispatcher and
 * copies every emission into a public MutableStateFlow that the UI reads. setBrightness and
 * togglePower write back through those interactors, using the current relayState value. bindDevice
 * must run before either write method, or the lateinit fields throw. Collectors run until
 * viewModelScope is cancelled, so a second bindDevice call adds collectors without stopping the
 * first.
 */
package com.valsavo.client.ui.device.control.outlet

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.valsavo.client.Di
import com.valsavo.client.modules.devices.groupment.wifi.GroupmentInfoInteractor
import com.valsavo.client.modules.devices.groupment.wifi.GroupmentRelayInteractor
import com.valsavo.client.modules.devices.groupment.wifi.GroupmentRelayPowerInteractor
import com.valsavo.client.modules.devices.interactor.DeviceInfoInteractor
import com.valsavo.client.modules.devices.interactor.DevicePowerValueInteractor
import com.valsavo.client.modules.devices.interactor.RelayInteractor
import com.valsavo.client.modules.devices.wifi.outlet.OutletOffBrightnessInteractor
import com.valsavo.client.modules.devices.wifi.outlet.OutletOnBrightnessInteractor
import com.valsavo.client.modules.devices.wifi.relay.RelayPowerInteractor
import com.valsavo.client.modules.devices.wifi.relay.info.Channel1WifiInfoInteractor
import com.valsavo.client.modules.devices.wifi.relay.relay.Channel1WifiInteractor

import kotlinx.coroutines.Dispatchers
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
     * These four fields are assigned only in bindDevice.
     */
    private lateinit var deviceId: String
    private lateinit var powerInteractor: DevicePowerValueInteractor
    private lateinit var deviceInfoInteractor: DeviceInfoInteractor

    /**
     * Injected the same way in groupment and single-device mode; only the info, relay and power
     * interactors depend on the mode.
     */
    private val onBrightnessInteractor: OutletOnBrightnessInteractor by Di.inject()
    private val offBrightnessInteractor: OutletOffBrightnessInteractor by Di.inject()
    private lateinit var relayInteractor: RelayInteractor

    /**
     * Initial values stay in place until the matching flow first emits, so powerState reads true
     * before any data arrives.
     */
    val powerState = MutableStateFlow(true)
    val brightnessState = MutableStateFlow(0)
    val deviceName = MutableStateFlow("")
    val offBrightnessState = MutableStateFlow(0)
    val onBrightnessState = MutableStateFlow(0)
    val powerValue = MutableStateFlow(0F)
    val relayState = MutableStateFlow(false)

    /**
     * The relay state picks which setpoint is written. With relayState false, setBrightness(40)
     * goes to the off-brightness setting. onBrightnessState and offBrightnessState change only
     * when the interactor's flow emits again, not here.
     */
    fun setBrightness(brightness: Int): Job = viewModelScope.launch {
        if (relayState.value) {
            onBrightnessInteractor.setBrightness(deviceId, brightness)
        } else {
            offBrightnessInteractor.setBrightness(deviceId, brightness)
        }
    }

    fun bindDevice(deviceId: String, isGroupment: Boolean) {
        this.deviceId = deviceId
        // Fetched in both modes; in groupment mode it is wrapped by GroupmentRelayInteractor
        // rather than used directly.
        val channel1WifiInteractor = Di.get<Channel1WifiInteractor>()
        if (isGroupment) {
            deviceInfoInteractor = Di.get<GroupmentInfoInteractor>()
            relayInteractor = GroupmentRelayInteractor(channel1WifiInteractor)
            powerInteractor = Di.get<GroupmentRelayPowerInteractor>()
        } else {
            deviceInfoInteractor = Di.get<Channel1WifiInfoInteractor>()
            relayInteractor = channel1WifiInteractor
            powerInteractor = Di.get<RelayPowerInteractor>()
        }

        // Информация об устройстве
        deviceInfoInteractor.brightness(deviceId)
            .flowOn(Dispatchers.IO)
            .onEach { brightnessState.value = it }
            .launchIn(viewModelScope)
        deviceInfoInteractor.name(deviceId)
            .flowOn(Dispatchers.IO)
            .onEach { deviceName.value = it }
            .launchIn(viewModelScope)

        // Состояние реле и мощность
        relayInteractor.relayState(deviceId)
            .flowOn(Dispatchers.IO)
            .onEach { relayState.value = it }
            .launchIn(viewModelScope)
        powerInteractor.powerValue(deviceId)
            .flowOn(Dispatchers.IO)
            .onEach { powerValue.value = it }
            .launchIn(viewModelScope)
        powerInteractor.powerState(deviceId)
            .flowOn(Dispatchers.IO)
            .onEach { powerState.value = it }
            .launchIn(viewModelScope)

        // Уставки яркости
        onBrightnessInteractor.brightness(deviceId)
            .flowOn(Dispatchers.IO)
            .onEach { onBrightnessState.value = it }
            .launchIn(viewModelScope)
        offBrightnessInteractor.brightness(deviceId)
            .flowOn(Dispatchers.IO)
            .onEach { offBrightnessState.value = it }
            .launchIn(viewModelScope)
    }

    /**
     * Sends the opposite of the last known relay state. Before the first emission relayState is
     * false, so the first toggle requests power on. relayState itself updates only through the
     * collected flow.
     */
    fun togglePower(): Job = viewModelScope.launch {
        relayInteractor.setPower(deviceId, !relayState.value)
    }

}
