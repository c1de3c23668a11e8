/*
 * Opens the screen for adding a binary switch to the control center from the given activity,
 * passing the switch's device type string and the fixed code "PAN03" unchanged.
 */
package com.valsavo.client.base.devices

import android.app.Activity
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.modules.control_center.AddSensorToCCActivity

internal class BinarySwitchControlCenterStarter(private val activity: Activity) {
    suspend operator fun invoke() {
        // Nothing here suspends, so the call runs on whatever dispatcher the caller uses.
        activity.startActivity(
            AddSensorToCCActivity.newIntent(
                activity,
                DeviceType.BinarySwitch.toString(),
                "PAN03"
            )
        )
    }
}
