/*
 * Onboarding for the RF868 flood sensor, written as a suspending lambda with a CoroutineScope
 * receiver so that callers run it inside their own coroutine. The scope argument is not used. The
 * holder's activity is read once, before the branch.
 */
package com.valsavo.client.modules.add_device.add_new_device.main

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.valsavo.client.modules.add_device.sensor.AddSensorActivity
import com.valsavo.client.modules.devices.DeviceType
import com.valsavo.client.utils.booleanToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Starts the sensor flow for the RF868 flood sensor when it is available, or shows the pairing
 * hint otherwise. Both steps run on the main dispatcher.
 */
internal class LaunchRf868Flow(
    private val holder: NewDeviceHolder,
    private val isAvailable: Boolean,
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // If there is no current activity, nothing happens.
        val activity = holder.currentActivity() ?: return
        if (isAvailable) {
            withContext(Dispatchers.Main) {
                // The controller type is fixed at 3 here, whereas the breaking-glass flow picks 1
                // or 2.
                activity.startActivity(
                    Intent(activity, AddSensorActivity::class.java)
                        .putExtra("controllerTypeKey", 3)
                        .putExtra("deviceTypeKey", DeviceType.Rf868FloodSensor_v2.key)
                )
            }
        } else {
            withContext(Dispatchers.Main) {
                // The current activity must be an AppCompatActivity, or this cast throws
                // ClassCastException.
                holder.showPairingHint(
                    activity as AppCompatActivity,
                    DeviceType.Rf868FloodSensor_v2.is868Device().booleanToInt()
                )
            }
        }
    }
}
