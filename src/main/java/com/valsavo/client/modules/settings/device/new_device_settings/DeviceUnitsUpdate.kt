/*
 * Wraps the view state in a no-argument callable that, when invoked, shows its sensor-units value
 * as the second text of the units row.
 */
package com.valsavo.client.modules.settings.device.new_device_settings

import com.valsavo.client.modules.settings.device.new_device_settings.DeviceSettingsViewModel.Companion.DeviceSettingsViewState

class DeviceUnitsUpdate(
    val activity: DeviceSettingsActivityNew,
    private val state: DeviceSettingsViewState
) : () -> Unit {
    override fun invoke() {
        activity.deviceUnits.setSecondText(state.showSensorUnitsValue)
    }

}
