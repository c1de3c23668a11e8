/*
 * A stateless top-level helper that builds one explicit intent and starts it from the given
 * activity.
 */
package com.valsavo.client.modules.add_device.add_new_device.main

import android.app.Activity
import android.content.Intent
import com.valsavo.client.modules.add_device.sensor.AddSensorActivity
import com.valsavo.client.modules.devices.DeviceType

/** Opens AddSensorActivity for an RF temp/humidity sensor bound to [masterDeviceType]. */
fun startRfTempHumiditySensor(activity: Activity, masterDeviceType: Int) {
    // controllerTypeKey carries masterDeviceType unchecked, and deviceTypeKey is fixed to
    // RFTempHumiditySensor.
    activity.startActivity(
        Intent(activity, AddSensorActivity::class.java)
            .putExtra("controllerTypeKey", masterDeviceType)
            .putExtra("deviceTypeKey", DeviceType.RFTempHumiditySensor.key)
    )
}
