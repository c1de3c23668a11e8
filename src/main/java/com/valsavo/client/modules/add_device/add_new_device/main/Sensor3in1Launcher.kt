/*
 * Turns an availability flag into a callback that launches a coroutine from mainScope() and needs
 * the activity held by NewDeviceHolder. When the flag is true it opens AddSensorToCCActivity set
 * up for a thermometer. When it is false it shows hint type 2 on the main dispatcher.
 */
package com.valsavo.client.modules.add_device.add_new_device.main

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.valsavo.client.modules.control_center.AddSensorToCCActivity
import com.valsavo.client.modules.devices.DeviceType
import com.valsavo.client.base.devices.types.DeviceTypeFamily
import com.valsavo.client.utils.mainScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * isAvailable is read only once, at construction, so one instance always takes the same branch.
 */
private class Sensor3in1Launcher(
    private val holder: NewDeviceHolder,
    private val isAvailable: Boolean,
) : () -> Unit {
    override fun invoke() {
        mainScope().launch {
            val activity = holder.activity ?: return@launch
            if (isAvailable) {
                withContext(Dispatchers.Main) {
                    // The extras give the add screen the Thermometer type key, the ZV_DEVICE
                    // family and the help key "temperature".
                    activity.startActivity(
                        Intent(activity, AddSensorToCCActivity::class.java)
                            .putExtra("deviceTypeKey", DeviceType.Thermometer.key)
                            .putExtra("deviceFamilyKey", DeviceTypeFamily.ZV_DEVICE)
                            .putExtra("deviceHelpKey", "temperature")
                    )
                }
            } else {
                // The same hint type 2 is used when a device is unavailable, and the activity must
                // be an AppCompatActivity for the cast to succeed.
                withContext(Dispatchers.Main) { holder.showHint(activity as AppCompatActivity, hintType = 2) }
            }
        }
    }
}
