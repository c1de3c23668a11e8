/*
 * Opens the sensor-adding step for DeviceType.Rf868RollerPanel_v2 from a NewDeviceHolder, always
 * on the main dispatcher. When isAvailable is true it launches AddSensorActivity with the
 * controller and device type keys as extras; otherwise it hands openSensorScreen a mode built from
 * is868Device().toSensorMode().
 */
package com.valsavo.client.modules.add_device.add_new_device.main

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.valsavo.client.modules.add_device.sensor.AddSensorActivity
import com.valsavo.client.modules.devices.DeviceType
import com.valsavo.client.utils.toSensorMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun NewDeviceHolder.startRollerPanelSensorFlow(isAvailable: Boolean) {
    val activity = findActivity() ?: return

    if (isAvailable) {
        // Switching to Dispatchers.Main lets a caller on any dispatcher open the screen on the
        // main thread.
        withContext(Dispatchers.Main) {
            activity.startActivity(
                Intent(activity, AddSensorActivity::class.java)
                    .putExtra("controllerTypeKey", 3)
                    .putExtra("deviceTypeKey", DeviceType.Rf868RollerPanel_v2.key),
            )
        }
    } else {
        withContext(Dispatchers.Main) {
            openSensorScreen(
                activity = activity as AppCompatActivity,
                sensorMode = DeviceType.Rf868RollerPanel_v2.is868Device().toSensorMode(),
            )
        }
    }
}
