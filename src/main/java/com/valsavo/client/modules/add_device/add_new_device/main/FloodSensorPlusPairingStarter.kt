/*
 * Starts flood sensor plus pairing through the holder, taking the master device type from
 * DeviceType.FloodSensorPlus.is868Device() passed through toMasterDeviceType().
 */
package com.valsavo.client.modules.add_device.add_new_device.main

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import com.valsavo.client.modules.devices.DeviceType
import com.valsavo.client.utils.toMasterDeviceType

internal class FloodSensorPlusPairingStarter(
    private val holder: NewDeviceHolder,
    private val activity: Activity
) {

    suspend fun execute() {
        // activity must be an AppCompatActivity, otherwise the cast below throws
        // ClassCastException.
        holder.startPairing(
            activity as AppCompatActivity,
            DeviceType.FloodSensorPlus.is868Device().toMasterDeviceType()
        )
    }
}
