/*
 * Opens AddSensorActivity for DeviceType.Rf868DoubleButtonSwitch_v2 with controller type fixed at
 * 3, where the availability lambdas pass 1 or 2 instead.
 */
package com.valsavo.client.modules.add_device.add_new_device.main

import android.app.Activity
import android.content.Intent
import com.valsavo.client.modules.add_device.sensor.AddSensorActivity
import com.valsavo.client.modules.devices.DeviceType

fun Rf868DoubleButtonSensorStarter(activity: Activity) = activity.startActivity(
    Intent(activity, AddSensorActivity::class.java)
        .putExtra("controllerTypeKey", 3)
        .putExtra("deviceTypeKey", DeviceType.Rf868DoubleButtonSwitch_v2.key)
)
