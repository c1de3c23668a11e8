/*
 * Shows the holder's unavailable tile for the stored master device type; the activity must be an
 * AppCompatActivity, or show throws ClassCastException.
 */
package com.valsavo.client.base.devices

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity

internal class Rf868MotionUnavailable(
    private val holder: DeviceHolder,
    private val activity: Activity,
    private val masterDeviceType: Int,
) {
    fun show() {
        holder.showUnavailableTile(activity as AppCompatActivity, masterDeviceType)
    }
}
