/*
 * Exposes one thermostat device's live state and its commands to a screen as flows.
 * subscribeDevice stores the id and starts one collector per interactor stream in viewModelScope,
 * each copying the latest value into a state flow. The commands read that stored id, so
 * subscribeDevice must run first, or reading the lateinit deviceId throws. Each command sets
 * loadingState around its interactor call and turns any failure into a one-shot string resource on
 * errorMessages.
 */
package com.valsavo.client.ui.device.control.teplolux

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.modules.devices.teplolux.TeploluxDeviceOffline
import com.valsavo.client.modules.devices.teplolux.interactor.TeploluxAirTemperatureInteractor
import com.valsavo.client.modules.devices.teplolux.interactor.TeploluxFloorTemperatureInteractor
import com.valsavo.client.modules.devices.teplolux.interactor.TeploluxInfoInteractor
import com.valsavo.client.modules.devices.teplolux.interactor.TeploluxModeInteractor
import com.valsavo.client.modules.devices.teplolux.interactor.TeploluxPowerInteractor
import com.valsavo.client.modules.devices.teplolux.interactor.TeploluxRangeTextInteractor
import com.valsavo.client.modules.devices.teplolux.interactor.TeploluxTemperatureInteractor
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import timber.log.Timber

class TeploluxControlViewModel : ViewModel() {

    private val airTemperatureInteractor: TeploluxAirTemperatureInteractor by Di.inject()
    private val floorTemperatureInteractor: TeploluxFloorTemperatureInteractor by Di.inject()
    private val infoInteractor: TeploluxInfoInteractor by Di.inject()
    private val modeInteractor: TeploluxModeInteractor by Di.inject()
    private val powerInteractor: TeploluxPowerInteractor by Di.inject()
    private val temperatureInteractor: TeploluxTemperatureInteractor by Di.inject()
    private val rangeTextInteractor: TeploluxRangeTextInteractor by Di.inject()

    /**
     * Capacity 1 with trySend means that if one message is still unread when another failure
     * arrives, the new one is dropped instead of suspending the caller.
     */
    private val errorChannel = Channel<Int>(1)
    private val modeState = MutableStateFlow<TeploluxModeInteractor.TeploluxMode?>(null)
    private val temperatureState = MutableStateFlow<TeploluxTemperatureInteractor.TeploluxTemperature?>(null)
    private val rangeTextState = MutableStateFlow<TeploluxRangeTextInteractor.TeploluxTimeRangeText?>(null)

    /**
     * receiveAsFlow hands each message to a single collector, so an error is shown once and is not
     * replayed to later collectors the way a state flow would be.
     */
    val errorMessages = errorChannel.receiveAsFlow()
    /**
     * filterNotNull hides the initial null, so collectors get nothing until the device stream
     * first emits.
     */
    val modeFlow = modeState.filterNotNull()
    val temperatureFlow = temperatureState.filterNotNull()
    val rangeTextFlow = rangeTextState.filterNotNull()

    /**
     * Only subscribeDevice assigns this, and every command reads it.
     */
    private lateinit var deviceId: String

    /**
     * These hold their defaults (0, empty, false) until the first emission after subscribeDevice.
     */
    val airTemperature = MutableStateFlow(0)
    val floorTemperature = MutableStateFlow(0)
    val infoValue = MutableStateFlow(0)
    val deviceIdState = MutableStateFlow("")
    val powerState = MutableStateFlow(false)
    val loadingState = MutableStateFlow(false)

    /**
     * An offline device maps to the connection-error string, and any other throwable maps to the
     * no-internet string.
     */
    private fun showError(e: Throwable) {
        Timber.e(e)
        if (e is TeploluxDeviceOffline) {
            errorChannel.trySend(R.string.camera_smart_connection_error)
        } else {
            errorChannel.trySend(R.string.no_internet_connection)
        }
    }

    /**
     * Because runCatching absorbs the exception, loadingState is cleared after success and failure
     * alike.
     */
    private fun setTemperature(temperature: TeploluxTemperatureInteractor.TeploluxTemperature) = viewModelScope.launch {
        loadingState.value = true
        runCatching {
            temperatureInteractor.setTemperature(deviceId, temperature)
        }.onFailure {
            showError(it)
        }
        loadingState.value = false
    }

    /**
     * Auto takes eco before comfort, the reverse of this method's parameters: setAutoTemp(24, 18)
     * builds Auto(18, 24). The outer launch only starts setTemperature's own job and returns
     * without waiting for it.
     */
    fun setAutoTemp(comfTemp: Int, ecoTemp: Int) = viewModelScope.launch {
        setTemperature(
            TeploluxTemperatureInteractor.TeploluxTemperature.Auto(ecoTemp, comfTemp)
        )
    }

    fun setManualTemp(temp: Int) = viewModelScope.launch {
        setTemperature(
            TeploluxTemperatureInteractor.TeploluxTemperature.Manual(temp)
        )
    }

    /**
     * Each call adds eight collectors to viewModelScope, and all of them are cancelled when the
     * ViewModel is cleared. After repeated calls, the latest emission from any of them sets the
     * state.
     */
    fun subscribeDevice(id: String) {
        deviceId = id
        infoInteractor.observeInfoText(id)
            .onEach { deviceIdState.value = it }
            .launchIn(viewModelScope)
        infoInteractor.observeInfoValue(id)
            .onEach { infoValue.value = it }
            .launchIn(viewModelScope)
        powerInteractor.observePower(id)
            .onEach { powerState.value = it }
            .launchIn(viewModelScope)
        modeInteractor.observeMode(id)
            .onEach { modeState.value = it }
            .launchIn(viewModelScope)
        temperatureInteractor.observeTemperature(id)
            .onEach { temperatureState.value = it }
            .launchIn(viewModelScope)
        rangeTextInteractor.observeRangeText(id)
            .onEach { rangeTextState.value = it }
            .launchIn(viewModelScope)
        airTemperatureInteractor.observeAirTemperature(id)
            .onEach { airTemperature.value = it }
            .launchIn(viewModelScope)
        floorTemperatureInteractor.observeFloorTemperature(id)
            .onEach { floorTemperature.value = it }
            .launchIn(viewModelScope)
    }

    /**
     * loadingState is one flag shared by all commands, so when commands overlap, the first to
     * finish clears it while others are still running.
     */
    fun toggleMode() = viewModelScope.launch {
        loadingState.value = true
        runCatching {
            modeInteractor.toggleMode(deviceId)
        }.onFailure {
            showError(it)
        }
        loadingState.value = false
    }

    /**
     * Like toggleMode, but sent through the power interactor. The new power value arrives through
     * the observePower collector, not from this call.
     */
    fun togglePower() = viewModelScope.launch {
        loadingState.value = true
        runCatching {
            powerInteractor.togglePower(deviceId)
        }.onFailure {
            showError(it)
        }
        loadingState.value = false
    }
}
