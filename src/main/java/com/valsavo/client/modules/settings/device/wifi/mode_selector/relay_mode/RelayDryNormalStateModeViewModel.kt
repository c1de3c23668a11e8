/*
 * Supplies the normal-state options for the relay mode picker and sends the chosen option to the
 * device through the inherited modeInteractor.
 */
package com.valsavo.client.modules.settings.device.wifi.mode_selector.relay_mode

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.viewModelScope
import com.valsavo.client.modules.devices.DeviceModeInteractor
import com.valsavo.client.modules.settings.device.wifi.mode_selector.AbstractModeSelectorViewModel
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 1)
class RelayDryNormalStateModeViewModel : AbstractModeSelectorViewModel() {

    override fun getModes(): Array<Pair<String, String>> {
        return modeInteractor.relay3314NormalStateModes()
    }

    override fun changeMode(naturalId: String, modeName: String) {
        // The request runs in viewModelScope, so clearing the view model cancels it if it has not
        // yet finished; this method does not catch errors from setRelayDryMode.
        viewModelScope.launch {
            modeInteractor.setRelayDryMode(
                naturalId,
                DeviceModeInteractor.RelayDryModes.NORMAL_STATE,
                modeName
            )
        }
    }
}
