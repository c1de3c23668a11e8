/*
 * Handles the TZ68G entry point in the same way. A coroutine in the application scope checks the
 * holder's control-center conditions. On the main thread, it then either starts the add-sensor
 * screen with a binary-switch type and the TZ68G model, or shows the unavailable tile.
 */
package com.valsavo.client.base.devices

import androidx.appcompat.app.AppCompatActivity
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.modules.control_center.AddSensorToCCActivity
import com.valsavo.client.utils.coroutines.applicationScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class Tz68gLaunch(private val holder: DeviceHolder) : (() -> Unit) {
    override fun invoke() {
        applicationScope.launch {
            // If the holder has no activity, the coroutine returns early and nothing is shown.
            val activity = holder.activity ?: return@launch
            if (holder.isAvailableHasCCAndCCConnectAvailableIsNotTablet()) {
                // Both branches hop to the main dispatcher because they start an activity or show
                // UI.
                withContext(Dispatchers.Main) {
                    activity.startActivity(
                        AddSensorToCCActivity.newIntent(
                            activity,
                            DeviceType.BinarySwitch.toString(),
                            "TZ68G"
                        )
                    )
                }
            } else {
                withContext(Dispatchers.Main) {
                    holder.showUnavailableTile(activity as AppCompatActivity, 2)
                }
            }
        }
    }
}
