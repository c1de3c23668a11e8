/*
 * Connects a relay control screen to one device channel or to a group. subscribeDevice picks
 * interactor implementations from the channel number and group flag, then collects five flows into
 * the public state flows that the UI observes. Upstream work runs on the IO dispatcher inside
 * viewModelScope, so collection stops when the ViewModel is cleared. togglePower sends the
 * negation of the current relayState, so subscribeDevice must run first.
 */
package com.valsavo.client.ui.device.control.relay

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.valsavo.client.Di
import com.valsavo.client.modules.devices.groupment.wifi.GroupmentInfoInteractor
import com.valsavo.client.modules.devices.groupment.wifi.GroupmentRelayInteractor
import com.valsavo.client.modules.devices.groupment.wifi.GroupmentRelayPowerInteractor
import com.valsavo.client.modules.devices.interactor.DeviceInfoInteractor
import com.valsavo.client.modules.devices.interactor.DevicePowerValueInteractor
import com.valsavo.client.modules.devices.interactor.RelayInteractor
import com.valsavo.client.modules.devices.wifi.relay.RelayPowerInteractor
import com.valsavo.client.modules.devices.wifi.relay.info.Channel1WifiInfoInteractor
import com.valsavo.client.modules.devices.wifi.relay.info.Channel2WifiInfoInteractor
import com.valsavo.client.modules.devices.wifi.relay.relay.Channel1WifiInteractor
import com.valsavo.client.modules.devices.wifi.relay.relay.Channel2WifiInteractor

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import org.koin.core.component.get

class RelayControlViewModel : ViewModel() {

    /**
     * These initial values are what observers see until the matching flow first emits.
     */
    val powerAvailable = MutableStateFlow(true)
    val signalLevel = MutableStateFlow(0)
    val deviceName = MutableStateFlow("")
    val powerValue = MutableStateFlow(0f)
    val relayState = MutableStateFlow(false)

    /**
     * Only subscribeDevice sets these; calling togglePower before it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var deviceId: String
    private lateinit var relayInteractor: RelayInteractor
    private lateinit var deviceInfoInteractor: DeviceInfoInteractor
    private lateinit var powerInteractor: DevicePowerValueInteractor

    fun subscribeDevice(deviceId: String, channel: Int, isGroup: Boolean) {
        this.deviceId = deviceId
        // Only channel 1 selects the first implementation; any other value, such as 0 or 3, falls
        // to the second.
        val relayImpl: RelayInteractor = if (channel == 1) Di.koinComponent.get<Channel1WifiInteractor>()
        else Di.koinComponent.get<Channel2WifiInteractor>()
        if (isGroup) {
            deviceInfoInteractor = Di.koinComponent.get<GroupmentInfoInteractor>()
            // In the group case the channel interactor is wrapped rather than used directly, while
            // info and power come from group interactors whatever the channel.
            relayInteractor = GroupmentRelayInteractor(relayImpl)
            powerInteractor = Di.koinComponent.get<GroupmentRelayPowerInteractor>()
        } else {
            relayInteractor = relayImpl
            deviceInfoInteractor = if (channel == 1) Di.koinComponent.get<Channel1WifiInfoInteractor>()
            else Di.koinComponent.get<Channel2WifiInfoInteractor>()
            powerInteractor = Di.koinComponent.get<RelayPowerInteractor>()
        }
        // Each call starts five new collectors; none is cancelled here, so they all run until
        // viewModelScope ends.
        deviceInfoInteractor.a(deviceId).flowOn(Dispatchers.IO).onEach {
            signalLevel.value = it
        }.launchIn(viewModelScope)
        deviceInfoInteractor.b(deviceId).flowOn(Dispatchers.IO).onEach {
            deviceName.value = it
        }.launchIn(viewModelScope)
        relayInteractor.b(deviceId).flowOn(Dispatchers.IO).onEach {
            relayState.value = it
        }.launchIn(viewModelScope)
        powerInteractor.a(deviceId).flowOn(Dispatchers.IO).onEach {
            powerValue.value = it
        }.launchIn(viewModelScope)
        powerInteractor.b(deviceId).flowOn(Dispatchers.IO).onEach {
            powerAvailable.value = it
        }.launchIn(viewModelScope)
    }

    /**
     * If relayState is true, false is sent. relayState itself changes only when the relay flow
     * emits, and the returned Job lets callers wait for or cancel the send.
     */
    fun togglePower(): Job = viewModelScope.launch { relayInteractor.a(deviceId, !relayState.value) }
}
