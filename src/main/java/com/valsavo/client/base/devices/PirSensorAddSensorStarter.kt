/*
 * Callback that, when invoked, builds an add-sensor intent for the PIR sensor type with a fixed
 * model string and the control and master types given at construction, then starts it from the
 * stored activity.
 */
package com.valsavo.client.base.devices

import android.app.Activity
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.modules.add_device.sensor.AddSensorActivity

class PirSensorAddSensorStarter(private val activity: Activity,
                                private val controlDeviceType: Int,
                                private val masterDeviceType: Int) : () -> Unit {
    override fun invoke() {
        val intent = AddSensorActivity.newIntent(
            activity,
            controlDeviceType,
            DeviceType.PirSensor.toString(),
            "RS-3201",
            masterDeviceType
        )
        activity.startActivity(intent)
    }
}
