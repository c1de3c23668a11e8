/*
 * Shows the holder's setup dialog for the RF temperature/humidity sensor, passing that type's
 * is868Device result as an int flag; the activity must be an AppCompatActivity.
 */
package com.valsavo.client.modules.add_device.add_new_device.main

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import com.valsavo.client.modules.devices.DeviceType
import com.valsavo.client.utils.toIntFlag

internal class RfTempHumiditySetupDialog(private val holder: NewDeviceHolder, private val activity: Activity) {
    operator fun invoke() {
        // The cast throws ClassCastException if the activity is not an AppCompatActivity.
        NewDeviceHolder.showSetupDialog(holder, activity as AppCompatActivity, DeviceType.RFTempHumiditySensor.is868Device().toIntFlag())
    }
}
