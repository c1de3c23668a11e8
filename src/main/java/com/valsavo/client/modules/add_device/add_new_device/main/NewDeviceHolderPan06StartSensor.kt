/*
 * Opens AddSensorToCCActivity with the same BinarySwitch type and ZV_DEVICE family as the Pan03
 * launcher, but with the help key "pan06".
 */
package com.valsavo.client.modules.add_device.add_new_device.main

import android.app.Activity
import android.content.Intent
import com.valsavo.client.modules.control_center.AddSensorToCCActivity
import com.valsavo.client.modules.devices.DeviceType
import com.valsavo.client.base.devices.types.DeviceTypeFamily

internal class NewDeviceHolderPan06StartSensor(private val activity: Activity) {

    fun run() {
        val intentObj = Intent(activity, AddSensorToCCActivity::class.java)
        intentObj.putExtra("deviceTypeKey", DeviceType.BinarySwitch.key)
        intentObj.putExtra("deviceFamilyKey", DeviceTypeFamily.ZV_DEVICE)
        // This help key is the only extra that tells the launched screen apart from the Pan03 one.
        intentObj.putExtra("deviceHelpKey", "pan06")
        // startActivity is a UI call, so run belongs on the main thread.
        activity.startActivity(intentObj)
    }
}
