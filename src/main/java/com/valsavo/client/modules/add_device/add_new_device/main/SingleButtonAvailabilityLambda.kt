/*
 * Runs the add flow for the single-button switch when invoked, using the same steps as the
 * double-button variant. A coroutine in appScope gets the activity from holder. A false
 * isAvailable shows holder's setup dialog and stops. A true isAvailable starts AddSensorActivity
 * with the SingleButtonSwitch key and a controller type taken from holder.checkAvailable.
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

class SingleButtonAvailabilityLambda(
    private val holder: NewDeviceHolder,
    private val isAvailable: Boolean
) : () -> Unit {
    override fun invoke() {
        appScope().launch {
            // A missing activity ends the coroutine at once, with no dialog and no activity
            // started.
            val activity = holder.activityOf() ?: return@launch

            if (!isAvailable) {
                withContext(Dispatchers.Main) {
                    holder.showSetupDialog(
                        activity as AppCompatActivity,
                        DeviceType.SingleButtonSwitch.is868Device().toDeviceFlag()
                    )
                }
                return@launch
            }

            // controller type handed to AddSensorActivity: 2 when the check passes, else 1
            val masterDeviceType =
                if (holder.checkAvailable()) 2 else 1
            // Only this UI call runs on the main dispatcher, after the availability check has
            // finished.
            withContext(Dispatchers.Main) {
                activity.startActivity(
                    Intent(activity, AddSensorActivity::class.java)
                        .putExtra("controllerTypeKey", masterDeviceType)
                        .putExtra("deviceTypeKey", DeviceType.SingleButtonSwitch.key)
                )
            }
        }
    }
}
