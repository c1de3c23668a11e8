/*
 * Shows the holder's dialog with the fixed argument 2. The activity must be an AppCompatActivity,
 * or the cast throws.
 */
package com.valsavo.client.modules.add_device.add_new_device.main

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity

internal class NewDeviceHolderPan03ShowDialog(private val holder: NewDeviceHolder, private val activity: Activity) {

    fun run() {
        NewDeviceHolder.showDialog(
            holder,
            activity as AppCompatActivity,
            2
        )
    }
}
