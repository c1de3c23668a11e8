/*
 * Builds an action that writes the state's power element value into the power element row; the
 * value is read when the action runs.
 */
package com.valsavo.client.modules.settings.device.new_device_settings

import com.valsavo.client.modules.settings.device.new_device_settings.DeviceSettingsViewModel.Companion.DeviceSettingsViewState

internal fun ShowPowerElementUpdate(
    dsan: DeviceSettingsActivityNew,
    state: DeviceSettingsViewState
): () -> Unit {
    return action@ {
        dsan.devicePowerElement.setSecondText(state.showPowerElementValue)
    }
}
