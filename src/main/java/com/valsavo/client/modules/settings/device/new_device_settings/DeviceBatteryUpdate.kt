/*
 * Renders the battery row from the view state as a no-argument callable: it writes the capacity
 * with a percent sign placed by layout direction and wires both the row and its alert icon to one
 * info dialog.
 */
package com.valsavo.client.modules.settings.device.new_device_settings

import android.view.View
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.modules.settings.device.new_device_settings.DeviceSettingsViewModel.Companion.DeviceSettingsViewState

class DeviceBatteryUpdate(
    val activity: DeviceSettingsActivityNew,
    private val state: DeviceSettingsViewState
) : () -> Unit {
    override fun invoke() {
        val configuration = ValsavoApplication.context.resources.configuration
        val currentLayoutDirection = configuration.layoutDirection
        // In right-to-left layouts the percent sign goes before the value
        if (currentLayoutDirection == View.LAYOUT_DIRECTION_RTL) {
            // With a value of 80 this writes %80 here and 80% in the other branch.
            activity.deviceBattery.setSecondText("%" + state.showBatteryCapacityValue)
        } else {
            activity.deviceBattery.setSecondText("${state.showBatteryCapacityValue}%")
        }
        activity.deviceBattery.setMainTextEndIcon(R.drawable.ic_alert_circle)
        activity.deviceBattery.setMainTextEndIconClickListener {
            BatteryChargeInfoFragment().show(
                activity.supportFragmentManager,
                "BatteryChargeInfoFragment"
            )
        }
        // Clicking the whole row does the same as clicking the icon, creating a fresh dialog
        // fragment each time.
        activity.deviceBattery.setOnClickListener {
            BatteryChargeInfoFragment().show(
                activity.supportFragmentManager,
                "BatteryChargeInfoFragment"
            )
        }
    }

}
