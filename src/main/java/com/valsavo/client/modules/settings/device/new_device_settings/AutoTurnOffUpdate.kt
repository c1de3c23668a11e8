/*
 * Builds an action that, once invoked, calls the loading-dialog helper with false and then shows
 * the state's auto turn-off value.
 */
package com.valsavo.client.modules.settings.device.new_device_settings

import com.valsavo.client.modules.settings.device.new_device_settings.DeviceSettingsViewModel.Companion.DeviceSettingsViewState
import com.valsavo.client.utils.AndroidUtils

internal fun AutoTurnOffUpdate(
    dsan: DeviceSettingsActivityNew,
    state: DeviceSettingsViewState
): () -> Unit {
    return action@ {
        // This helper call runs before the text update each time the action is invoked.
        AndroidUtils.showLoadingRoundedProgressDialog(dsan, false)
        dsan.deviceAutoTurnOff.setSecondText(state.showAutoTurnOffValue)
    }
}
