/*
 * Drives the relay working-mode picker. changeMode stores the chosen mode, then reports through
 * showTimePicker whether it is the second listed mode. The UI can then read a duration with
 * getTimerForRelayDryImpulseMode and send it with sendImpulseModeRequestWithSeconds.
 */
package com.valsavo.client.modules.settings.device.wifi.mode_selector.relay_mode

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.viewModelScope
import com.valsavo.client.modules.devices.DeviceModeInteractor
import com.valsavo.client.modules.settings.device.wifi.mode_selector.AbstractModeSelectorViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
class RelayDryWorkingModeViewModel : AbstractModeSelectorViewModel() {

    /**
     * Starts false, and changeMode updates it after each mode request.
     */
    val showTimePicker:MutableStateFlow<Boolean> = MutableStateFlow(false)

    override fun getModes(): Array<Pair<String, String>> {
        return modeInteractor.relay3314WorkingModes()
    }

    override fun changeMode(naturalId: String, modeName: String) {
        viewModelScope.launch {
            modeInteractor.setRelayDryMode(
                naturalId,
                DeviceModeInteractor.RelayDryModes.WORKING_MODE,
                modeName
            )

            // Emits only after setRelayDryMode returns, so the picker shows once the request is
            // done; getModes must hold at least two entries or this indexing throws.
            showTimePicker.emit(modeName == getModes()[1].first)
        }
    }

    fun getTimerForRelayDryImpulseMode(naturalId:String): Float {
        val storedValue = modeInteractor.getTimerForRelayDryImpulseMode(naturalId)

        // Sets a floor of half a second: a stored 0.2 becomes 0.5, while 3.0 comes back unchanged.
        return if (storedValue < .5f) .5f else storedValue
    }

    /**
     * Repeats the working-mode request for the second mode with the seconds attached; the value is
     * sent as given, without the 0.5 floor.
     */
    fun sendImpulseModeRequestWithSeconds(naturalId: String, seconds: Float) {
        viewModelScope.launch {
            modeInteractor.setRelayDryMode(
                naturalId,
                DeviceModeInteractor.RelayDryModes.WORKING_MODE,
                getModes()[1].first,
                seconds
            )
        }
    }
}
