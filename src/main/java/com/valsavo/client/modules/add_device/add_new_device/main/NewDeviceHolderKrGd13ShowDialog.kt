/*
 * Shows the holder's dialog for the gas sensor, passing booleanToInt of
 * DeviceType.GasSensor.is868Device() as the third argument.
 */
package com.valsavo.client.modules.add_device.add_new_device.main

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import com.valsavo.client.modules.devices.DeviceType
import com.valsavo.client.utils.booleanToInt

internal class NewDeviceHolderKrGd13ShowDialog(private val holder: NewDeviceHolder, private val activity: Activity) {

    fun run() {
        NewDeviceHolder.showDialog(
            holder,
            activity as AppCompatActivity,
            booleanToInt(DeviceType.GasSensor.is868Device())
        )
    }
}
