/*
 * Invoking this object launches a coroutine in the app scope and looks up the holder's activity.
 * On the main thread, it then either opens AddMeterActivity for a local water meter or shows the
 * holder's options, as the isAvailable flag set at construction decides.
 */
package com.valsavo.client.modules.add_device.add_new_device.main

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.valsavo.client.modules.add_device.meter.AddMeterActivity
import com.valsavo.client.modules.devices.DeviceType
import com.valsavo.client.utils.appScope
import com.valsavo.client.utils.toFlag
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NewDeviceHolderWaterMeterAction(
    private val holder: NewDeviceHolder,
    private val isAvailable: Boolean,
) {

    operator fun invoke() {
        appScope().launch {
            val activity = holder.findActivity() ?: return@launch
            if (isAvailable) {
                withContext(Dispatchers.Main) {
                    // The new screen gets a fixed controller type and the local water meter's
                    // device-type key as extras.
                    activity.startActivity(
                        Intent(activity, AddMeterActivity::class.java)
                            .putExtra("controllerTypeKey", 3)
                            .putExtra("deviceTypeKey", DeviceType.MeterWaterLocal.key)
                    )
                }
            } else {
                withContext(Dispatchers.Main) {
                    // The cast throws if the found activity is not an AppCompatActivity, and the
                    // flag reflects whether MeterWaterLocal counts as an 868 device.
                    holder.showOptions(activity as AppCompatActivity, DeviceType.MeterWaterLocal.is868Device().toFlag())
                }
            }
        }
    }
}
