/*
 * Opens AddSensorActivity for an Rf868Motion sensor when start is called, passing the fixed value
 * 3 and the master device type given at construction.
 */
package com.valsavo.client.base.devices

import android.app.Activity
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.modules.add_device.sensor.AddSensorActivity

internal class Rf868MotionAddSensor(
    private val activity: Activity,
    private val masterDeviceType: Int,
) {
    fun start() {
        activity.startActivity(
            AddSensorActivity.newIntent(
                activity,
                3,
                DeviceType.Rf868Motion.toString(),
                masterDeviceType
            )
        )
    }
}
