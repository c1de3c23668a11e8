/*
 * Opens AddSensorActivity for a flood sensor, putting the supplied controller type and
 * DeviceType.FloodSensor.key into the intent as the extras controllerTypeKey and deviceTypeKey.
 */
package com.valsavo.client.modules.add_device.add_new_device.main

import android.app.Activity
import android.content.Intent
import com.valsavo.client.modules.add_device.sensor.AddSensorActivity
import com.valsavo.client.modules.devices.DeviceType

internal class FloodSensorAltActivityLauncher(
    private val activity: Activity,
    private val masterDeviceType: Int
) {

    suspend fun execute() {
        activity.startActivity(
            Intent(activity, AddSensorActivity::class.java).apply {
                // masterDeviceType is passed on unchanged; FloodSensorAltFlowCoroutine supplies 1
                // or 2.
                putExtra("controllerTypeKey", masterDeviceType)
                putExtra("deviceTypeKey", DeviceType.FloodSensor.key)
            }
        )
    }
}
