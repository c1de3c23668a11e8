/*
 * Click handler for the Rc3601 entry. A coroutine in appScope() finds the holder's activity. On
 * the main thread it then either starts AddSensorToCCActivity for a thermometer or calls
 * holder.proceed with argument 2.
 */
package com.valsavo.client.modules.add_device.add_new_device.main

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.valsavo.client.modules.control_center.AddSensorToCCActivity
import com.valsavo.client.modules.devices.DeviceType
import com.valsavo.client.base.devices.types.DeviceTypeFamily
import com.valsavo.client.utils.appScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NewDeviceHolderRc3601Click(val holder: NewDeviceHolder, val isAvailable: Boolean) : () -> Unit {
    override fun invoke() {
        appScope().launch {
            // If no activity is found, the coroutine returns and the click has no effect.
            val activity = holder.findActivity() ?: return@launch
            if (isAvailable) {
                withContext(Dispatchers.Main) {
                    // The extras give AddSensorToCCActivity the Thermometer type key, the
                    // ZV_DEVICE family and "humidity" as the help key.
                    activity.startActivity(
                        Intent(
                            activity,
                            AddSensorToCCActivity::class.java
                        )
                            .putExtra(
                                "deviceTypeKey",
                                DeviceType.Thermometer.key
                            )
                            .putExtra(
                                "deviceFamilyKey",
                                DeviceTypeFamily.ZV_DEVICE
                            ).putExtra("deviceHelpKey", "humidity")
                    )
                }
            } else {
                // The cast throws ClassCastException when the activity is not an
                // AppCompatActivity.
                withContext(Dispatchers.Main) { holder.proceed(activity as AppCompatActivity, 2) }
            }
        }
    }
}
