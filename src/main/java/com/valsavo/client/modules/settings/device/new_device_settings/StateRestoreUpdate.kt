/*
 * Wraps the view state in a no-argument callable that, when invoked, sets the activity's
 * state-restore switch from the state's restore flag.
 */
package com.valsavo.client.modules.settings.device.new_device_settings

import com.valsavo.client.modules.settings.device.new_device_settings.DeviceSettingsViewModel.Companion.DeviceSettingsViewState

class StateRestoreUpdate(
    val activity: DeviceSettingsActivityNew,
    private val state: DeviceSettingsViewState
) : () -> Unit {
    override fun invoke() {
        activity.stateRestoreSwitch.checked = state.showStateRestoreValue
    }

}
