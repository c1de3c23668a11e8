/*
 * Wraps the view state in a no-argument callable that, when invoked, copies its click-lock flag
 * onto the activity's switch.
 */
package com.valsavo.client.modules.settings.device.new_device_settings

import com.valsavo.client.modules.settings.device.new_device_settings.DeviceSettingsViewModel.Companion.DeviceSettingsViewState

class ClickLockUpdate(
    val activity: DeviceSettingsActivityNew,
    private val state: DeviceSettingsViewState
) : () -> Unit {
    override fun invoke() {
        activity.clickLockSwitch.checked = state.isClickLocked
    }

}
