/*
 * Opens AddSensorActivity for the RF868 single-button switch v2, passing controller type 3 and
 * that device type's key as intent extras.
 */
package com.valsavo.client.modules.add_device.add_new_device.main

import android.app.Activity
import android.content.Intent
import com.valsavo.client.modules.add_device.sensor.AddSensorActivity
import com.valsavo.client.modules.devices.DeviceType

private class SingleButtonSensorStarter(private val activity: Activity) {
    operator fun invoke() {
        activity.startActivity(
            Intent(activity, AddSensorActivity::class.java)
                .putExtra("controllerTypeKey", 3)
                .putExtra("deviceTypeKey", DeviceType.Rf868SingleButtonSwitch_v2.key)
        )
    }
}
