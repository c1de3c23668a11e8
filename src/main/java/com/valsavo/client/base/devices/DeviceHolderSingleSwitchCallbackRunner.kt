package com.valsavo.client.base.devices

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity

/**
 * Passes the activity and master device type to DeviceHolder.showUnavailableTile().
 */
class DeviceHolderSingleSwitchCallbackRunner(
    private val holder: DeviceHolder,
    private val activity: Activity,
    private val masterDeviceType: Int,
) {
    fun invoke() {
        // Uses the constructor's activity rather than holder.activity; the cast throws if it is
        // not an AppCompatActivity.
        holder.showUnavailableTile(activity as AppCompatActivity, masterDeviceType)
    }
}
