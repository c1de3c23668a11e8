/*
 * Click handler for the Pan06 entry: each invocation starts a coroutine in appScope() and, on the
 * main thread, opens either the sensor screen or the fallback, depending on isAvailable.
 */
package com.valsavo.client.modules.add_device.add_new_device.main

import com.valsavo.client.utils.appScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NewDeviceHolderPan06Click(private val holder: NewDeviceHolder, private val isAvailable: Boolean) : () -> Unit {
    override fun invoke() {
        appScope().launch {
            // If no activity is found, the coroutine just ends, so the click does nothing.
            val activity = holder.findActivity() ?: return@launch
            if (isAvailable) withContext(Dispatchers.Main) { openPan06Sensor(activity) }
            else withContext(Dispatchers.Main) {
                openPan06Fallback(
                    holder,
                    activity
                )
            }
        }
    }
}
