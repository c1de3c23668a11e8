/*
 * Wraps the view state in a no-argument callable that, when invoked, sets the activity's
 * invert-valve-direction switch from the state's invert-drive flag.
 */
package com.valsavo.client.modules.settings.device.new_device_settings

import com.valsavo.client.modules.settings.device.new_device_settings.DeviceSettingsViewModel.Companion.DeviceSettingsViewState

class InvertValveDirectionUpdate(
    val activity: DeviceSettingsActivityNew,
    private val state: DeviceSettingsViewState
) : () -> Unit {
    override fun invoke() {
        activity.invertValveDirection.checked = state.showStateInvertDriveValue
    }

}
