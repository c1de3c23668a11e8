/*
 * Backs a screen that controls one Teplolux heater. subscribeDevice must run first: it stores the
 * device id and copies each interactor flow into state flows that the UI observes. The actions
 * (setAutoTemp, setManualTemp, toggleMode, togglePower) then call an interactor with that id and
 * hold progress true while the call runs. On failure they send a string resource id to messages.
 * The mode, temp and text flows emit nothing until their first non-null value arrives.
 */
package com.valsavo.client.modules.devices.control.teplolux

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valsavo.client.Di
import com.valsavo.client.api.interceptors.teplolux.TeploluxDeviceOffline
import com.valsavo.client.modules.devices.teplolux.interactor.TeploluxAirTemperatureInteractor
import com.valsavo.client.modules.devices.teplolux.interactor.TeploluxFloorTemperatureInteractor
import com.valsavo.client.modules.devices.teplolux.interactor.TeploluxInfoInteractor
import com.valsavo.client.modules.devices.teplolux.interactor.TeploluxModeInteractor
import com.valsavo.client.modules.devices.teplolux.interactor.TeploluxPowerInteractor
import com.valsavo.client.modules.devices.teplolux.interactor.TeploluxRangeTextInteractor
import com.valsavo.client.modules.devices.teplolux.interactor.TeploluxTemperatureInteractor
import com.valsavo.client.strings.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import timber.log.Timber

class TeploluxControlViewModel : ViewModel() {

    private val airTemperatureInteractor by Di.inject<TeploluxAirTemperatureInteractor>()
    private val floorTemperatureInteractor by Di.inject<TeploluxFloorTemperatureInteractor>()
    private val infoInteractor by Di.inject<TeploluxInfoInteractor>()
    private val modeInteractor by Di.inject<TeploluxModeInteractor>()
    private val powerInteractor by Di.inject<TeploluxPowerInteractor>()
    private val temperatureInteractor by Di.inject<TeploluxTemperatureInteractor>()
    private val rangeTextInteractor by Di.inject<TeploluxRangeTextInteractor>()

    /**
     * Only subscribeDevice sets this, and every action reads it, so subscribeDevice has to be
     * called before any action.
     */
    private lateinit var naturalId: String

    /**
     * With capacity one, trySend never suspends; if one message is still unread, a second trySend
     * fails and that message is dropped. receiveAsFlow hands each message to a single collector.
     */
    private val messageChannel = Channel<Int>(1)
    /**
     * Null means no value has loaded yet; filterNotNull on mode, temp and text keeps it from
     * reaching the UI.
     */
    private val modeState = MutableStateFlow<TeploluxModeInteractor.TeploluxMode?>(null)
    private val temperatureState = MutableStateFlow<TeploluxTemperatureInteractor.TeploluxTemperature?>(null)
    private val rangeTextState = MutableStateFlow<TeploluxRangeTextInteractor.TeploluxTimeRangeText?>(null)

    val messages: Flow<Int> = messageChannel.receiveAsFlow()

    /**
     * These hold placeholder values (0, empty string, false) until their subscribed flow emits for
     * the first time.
     */
    val airTemp = MutableStateFlow(0)
    val floorTemp = MutableStateFlow(0)
    val image = MutableStateFlow(0)
    val mode = modeState.filterNotNull()
    val name = MutableStateFlow("")
    val powerOn = MutableStateFlow(false)
    val progress = MutableStateFlow(false)
    val temp = temperatureState.filterNotNull()
    val text = rangeTextState.filterNotNull()

    private fun showError(e: Throwable) {
        Timber.w(e)

        // A device-offline error shows the connection-error string, and every other Throwable
        // shows the no-internet string.
        if (e is TeploluxDeviceOffline) {
            messageChannel.trySend(R.string.camera_smart_connection_error)
        } else {
            messageChannel.trySend(R.string.no_internet)
        }
    }

    /**
     * This starts its own coroutine in viewModelScope. Because the catch takes any Throwable,
     * progress is reset after both success and failure.
     */
    private fun sendTemperature(temp: TeploluxTemperatureInteractor.TeploluxTemperature) = viewModelScope.launch {
        progress.value = true

        try {
            temperatureInteractor.setTemperature(naturalId, temp)
        } catch (e: Throwable) {
            showError(e)
        }

        progress.value = false
    }

    /**
     * Auto takes eco before comfort, which is the reverse of this method's parameter order. The
     * outer job ends as soon as the inner send has been launched.
     */
    fun setAutoTemp(comfTemp: Int, ecoTemp: Int) = viewModelScope.launch {
        sendTemperature(TeploluxTemperatureInteractor.TeploluxTemperature.Auto(ecoTemp, comfTemp))
    }

    fun setManualTemp(temp: Int) = viewModelScope.launch {
        sendTemperature(TeploluxTemperatureInteractor.TeploluxTemperature.Manual(temp))
    }

    /**
     * This starts eight collectors in viewModelScope. They run until the ViewModel is cleared.
     */
    fun subscribeDevice(naturalId: String) {
        this.naturalId = naturalId

        infoInteractor.getName(naturalId, "")
            .onEach {
                name.value = it
            }
            .launchIn(viewModelScope)

        infoInteractor.getIcon(naturalId, "")
            .onEach {
                image.value = it
            }
            .launchIn(viewModelScope)

        powerInteractor.isPowerOn(naturalId)
            .onEach {
                powerOn.value = it
            }
            .launchIn(viewModelScope)

        modeInteractor.getMode(naturalId)
            .onEach {
                modeState.value = it
            }
            .launchIn(viewModelScope)

        temperatureInteractor.getTemperature(naturalId)
            .onEach {
                temperatureState.value = it
            }
            .launchIn(viewModelScope)

        rangeTextInteractor.getTimeRangeText(naturalId)
            .onEach {
                rangeTextState.value = it
            }
            .launchIn(viewModelScope)

        airTemperatureInteractor.getTemperature(naturalId)
            .onEach {
                // A null air temperature is shown as 0.
                airTemp.value = it ?: 0
            }
            .launchIn(viewModelScope)

        floorTemperatureInteractor.getTemperature(naturalId)
            .onEach {
                floorTemp.value = it
            }
            .launchIn(viewModelScope)
    }

    /**
     * The result of this call is not read here; the new mode reaches the UI only through the
     * getMode collector.
     */
    fun toggleMode() = viewModelScope.launch {
        progress.value = true

        try {
            modeInteractor.toggleMode(naturalId)
        } catch (e: Throwable) {
            showError(e)
        }

        progress.value = false
    }

    /**
     * As with toggleMode, powerOn changes only when the isPowerOn collector emits.
     */
    fun togglePower() = viewModelScope.launch {
        progress.value = true

        try {
            powerInteractor.togglePower(naturalId)
        } catch (e: Throwable) {
            showError(e)
        }

        progress.value = false
    }
}
