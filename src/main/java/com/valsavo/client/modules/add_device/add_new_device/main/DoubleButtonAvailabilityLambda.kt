/*
 * Runs the add flow for the double-button switch when invoked as a no-argument callable. It
 * launches a coroutine in appScope, gets the activity from holder and branches on the isAvailable
 * flag fixed at construction. When the flag is false, holder's setup dialog is shown. Otherwise
 * AddSensorActivity is started with a controller type and the device key. All UI calls are
 * switched to the main dispatcher.
 */
package com.valsavo.client.modules.add_device.add_new_device.main

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.valsavo.client.modules.add_device.sensor.AddSensorActivity
import com.valsavo.client.modules.devices.DeviceType
import com.valsavo.client.utils.appScope
import com.valsavo.client.utils.toDeviceFlag
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DoubleButtonAvailabilityLambda(
    private val holder: NewDeviceHolder,
    private val isAvailable: Boolean
) : () -> Unit {
    override fun invoke() {
        appScope().launch {
            // If the holder gives no activity, the coroutine ends here and nothing is shown or
            // started.
            val activity = holder.activityOf() ?: return@launch

            if (!isAvailable) {
                withContext(Dispatchers.Main) {
                    holder.showSetupDialog(
                        activity as AppCompatActivity,
                        DeviceType.DoubleButtonSwitch.is868Device().toDeviceFlag()
                    )
                }
                return@launch
            }

            // controller type handed to AddSensorActivity: 2 when the check passes, else 1
            val masterDeviceType =
                if (holder.checkAvailable()) 2 else 1
            // The checkAvailable call above runs in the launch context, and only startActivity is
            // moved onto Dispatchers.Main.
            withContext(Dispatchers.Main) {
                activity.startActivity(
                    Intent(activity, AddSensorActivity::class.java)
                        .putExtra("controllerTypeKey", masterDeviceType)
                        .putExtra("deviceTypeKey", DeviceType.DoubleButtonSwitch.key)
                )
            }
        }
    }
}
