/*
 * Opens AddSensorActivity for a gas sensor. The intent carries the controller type, which the
 * coroutine sets to 2 or 1, and the gas sensor's type key.
 */
package com.valsavo.client.modules.add_device.add_new_device.main

import android.app.Activity
import android.content.Intent
import com.valsavo.client.modules.add_device.sensor.AddSensorActivity
import com.valsavo.client.modules.devices.DeviceType

internal class NewDeviceHolderKrGd13StartSensor(private val activity: Activity, private val masterDeviceType: Int) {

    fun run() {
        val intentObj = Intent(activity, AddSensorActivity::class.java)
        intentObj.putExtra("controllerTypeKey", masterDeviceType)
        intentObj.putExtra("deviceTypeKey", DeviceType.GasSensor.key)
        // The coroutine calls run inside withContext(Dispatchers.Main), so this start happens on
        // the main thread.
        activity.startActivity(intentObj)
    }
}
