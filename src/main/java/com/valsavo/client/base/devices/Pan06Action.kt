/*
 * Invoking this function object opens the add-sensor screen for the PAN06 model as a binary
 * switch. If the holder's availability check fails, it shows the unavailable tile instead, all
 * inside a coroutine in applicationScope.
 */
package com.valsavo.client.base.devices

import androidx.appcompat.app.AppCompatActivity
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.modules.control_center.AddSensorToCCActivity
import com.valsavo.client.utils.coroutines.applicationScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class Pan06Action(private val holder: DeviceHolder) : () -> Unit {

    override fun invoke() {
        applicationScope.launch {
            // A missing activity ends the coroutine silently, so neither screen nor tile appears.
            val activity = holder.activity ?: return@launch

            if (holder.isAvailableHasCCAndCCConnectAvailableIsNotTablet()) {
                withContext(Dispatchers.Main) {
                    activity.startActivity(
                        AddSensorToCCActivity.newIntent(
                            context = activity,
                            deviceType = DeviceType.BinarySwitch.toString(),
                            modelName = "PAN06",
                        )
                    )
                }
            } else {
                withContext(Dispatchers.Main) {
                    // The cast requires the holder's activity to be an AppCompatActivity, and
                    // otherwise it throws.
                    holder.showUnavailableTile(activity as AppCompatActivity, 2)
                }
            }
        }
    }

}
