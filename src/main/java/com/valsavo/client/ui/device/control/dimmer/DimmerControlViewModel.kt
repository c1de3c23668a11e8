/*
 * Mirrors one dimmer device's value, name, power state and brightness into state flows and sends
 * power and brightness commands for it. subscribeDevice must run first: it stores the device id
 * and starts one collector per stream in viewModelScope, running upstream work on the IO
 * dispatcher. Until then the command methods launch but send nothing.
 */
package com.valsavo.client.ui.device.control.dimmer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valsavo.client.modules.devices.zwave.ZWaveDeviceInfoInteractor
import com.valsavo.client.modules.devices.zwave.dimmer.DimmerPowerInteractor
import com.valsavo.client.modules.devices.zwave.dimmer.DimmerValueInteractor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class DimmerControlViewModel(
    private val deviceInfoInteractor: ZWaveDeviceInfoInteractor,
    private val powerInteractor: DimmerPowerInteractor,
    private val valueInteractor: DimmerValueInteractor
) : ViewModel() {
    /**
     * Stays null until subscribeDevice runs; every command checks it and skips the call while it
     * is null.
     */
    private var deviceId: String? = null

    val canDecrease = MutableStateFlow(true)
    val deviceValue = MutableStateFlow(0)
    val deviceName = MutableStateFlow("")
    val powerState = MutableStateFlow(false)

    /**
     * Starts true, like canDecrease, so both buttons are enabled before the first brightness value
     * arrives.
     */
    val canIncrease = MutableStateFlow(true)
    val brightness = MutableStateFlow(0)

    fun subscribeDevice(deviceId: String) {
        this.deviceId = deviceId

        deviceInfoInteractor.observeValue(deviceId)
            .flowOn(Dispatchers.IO)
            .onEach { deviceValue.value = it }
            .launchIn(viewModelScope)

        deviceInfoInteractor.observeName(deviceId)
            .flowOn(Dispatchers.IO)
            .onEach { deviceName.value = it }
            .launchIn(viewModelScope)

        powerInteractor.observePower(deviceId)
            .flowOn(Dispatchers.IO)
            .onEach { powerState.value = it }
            .launchIn(viewModelScope)

        valueInteractor.observeValue(deviceId)
            .flowOn(Dispatchers.IO)
            .onEach {
                brightness.value = it
                // Only the exact bounds disable a direction: brightness 100 turns off increase,
                // and 0 turns off decrease.
                canIncrease.value = 100 != it
                canDecrease.value = 0 != it
            }
            .launchIn(viewModelScope)
    }

    fun togglePower(): Job = viewModelScope.launch {
        // Sends the opposite of the last observed power state, so before any emission it sends
        // true.
        deviceId?.let { powerInteractor.setPower(it, powerState.value.not()) }
    }

    fun setValue(newValue: Int): Job = viewModelScope.launch {
        deviceId?.let { valueInteractor.setValue(it, newValue) }
    }

    // Brightness changes in steps of 10
    fun up(): Job = viewModelScope.launch {
        // Clamped at the top, so 95 becomes 100 rather than 105.
        deviceId?.let { valueInteractor.setValue(it, (brightness.value + 10).coerceAtMost(100)) }
    }

    fun down(): Job = viewModelScope.launch {
        // Clamped at the bottom, so 5 becomes 0.
        deviceId?.let { valueInteractor.setValue(it, (brightness.value - 10).coerceAtLeast(0)) }
    }
}
