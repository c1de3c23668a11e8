/*
 * Builds an action that, once invoked, writes the state's last activity value into the last
 * activity row.
 */
package com.valsavo.client.modules.settings.device.new_device_settings

import com.valsavo.client.modules.settings.device.new_device_settings.DeviceSettingsViewModel.Companion.DeviceSettingsViewState

internal fun ShowLastActivityUpdate(
    dsan: DeviceSettingsActivityNew,
    state: DeviceSettingsViewState
): () -> Unit {
    return action@ {
        // Passes 2 as an extra argument, which the other rows here do not pass.
        dsan.deviceLastActivity.setSecondText(
            state.showLastActivityValue,
            2
        )
    }
}
