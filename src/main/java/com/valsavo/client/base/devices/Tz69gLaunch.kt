/*
 * Handles the TZ69G entry point. Each call launches a coroutine in the application scope that
 * checks the holder's control-center conditions. On the main thread, it then either opens the
 * add-sensor screen for a binary switch with the TZ69G model, or shows the unavailable tile.
 */
package com.valsavo.client.base.devices

import androidx.appcompat.app.AppCompatActivity
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.modules.control_center.AddSensorToCCActivity
import com.valsavo.client.utils.coroutines.applicationScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class Tz69gLaunch(private val holder: DeviceHolder) : (() -> Unit) {
    override fun invoke() {
        applicationScope.launch {
            // If the holder has no activity, there is nothing to start from, so the coroutine
            // stops here.
            val activity = holder.activity ?: return@launch
            if (holder.isAvailableHasCCAndCCConnectAvailableIsNotTablet()) {
                // The activity start and the tile both run on the main dispatcher, since both are
                // UI work.
                withContext(Dispatchers.Main) {
                    activity.startActivity(
                        AddSensorToCCActivity.newIntent(
                            activity,
                            DeviceType.BinarySwitch.toString(),
                            "TZ69G"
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
