/*
 * Launches AddSensorActivity for DeviceType.PirSensor, passing the caller's masterDeviceType as
 * the controller type key.
 */
package com.valsavo.client.modules.add_device.add_new_device.main

import android.app.Activity
import android.content.Intent
import com.valsavo.client.modules.add_device.sensor.AddSensorActivity
import com.valsavo.client.modules.devices.DeviceType

internal class PirSensorStarter(
    private val activity: Activity,
    private val masterDeviceType: Int,
) {
    /**
     * Each call starts a fresh launch; the class holds nothing beyond its two constructor values.
     */
    fun start() {
        activity.startActivity(
            Intent(activity, AddSensorActivity::class.java)
                .putExtra("controllerTypeKey", masterDeviceType)
                .putExtra("deviceTypeKey", DeviceType.PirSensor.key),
        )
    }
}
