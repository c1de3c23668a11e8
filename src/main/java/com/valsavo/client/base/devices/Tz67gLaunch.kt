/*
 * Handles the TZ67G entry point. Each invocation launches a coroutine in the application scope and
 * checks whether the holder meets the control-center conditions. On the main thread, it then
 * either opens the add-sensor screen for a binary switch or shows the unavailable tile.
 */
package com.valsavo.client.base.devices

import androidx.appcompat.app.AppCompatActivity
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.modules.control_center.AddSensorToCCActivity
import com.valsavo.client.utils.coroutines.applicationScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class Tz67gLaunch(private val holder: DeviceHolder) : (() -> Unit) {
    override fun invoke() {
        applicationScope.launch {
            // With no activity attached there is nothing to start or show, so the coroutine ends
            // without doing anything.
            val activity = holder.activity ?: return@launch
            if (holder.isAvailableHasCCAndCCConnectAvailableIsNotTablet()) {
                // Starting an activity and showing the tile are UI work, so both branches switch
                // to the main dispatcher.
                withContext(Dispatchers.Main) {
                    activity.startActivity(
                        AddSensorToCCActivity.newIntent(
                            activity,
                            DeviceType.BinarySwitch.toString(),
                            "TZ67G"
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
