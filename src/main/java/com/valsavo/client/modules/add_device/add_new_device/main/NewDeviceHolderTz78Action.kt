/*
 * Invoking this object launches a coroutine in the app scope, finds the holder's activity and, on
 * the main thread, runs tz78AvailableFlow or tz78UnavailableFlow, as chosen by the isAvailable
 * flag fixed at construction.
 */
package com.valsavo.client.modules.add_device.add_new_device.main

import com.valsavo.client.utils.appScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NewDeviceHolderTz78Action(
    private val holder: NewDeviceHolder,
    private val isAvailable: Boolean,
) {

    operator fun invoke() {
        appScope().launch {
            // If no activity is found, the coroutine ends and neither flow runs.
            val activity = holder.findActivity() ?: return@launch
            if (isAvailable) {
                withContext(Dispatchers.Main) {
                    tz78AvailableFlow(activity)
                }
            } else {
                withContext(Dispatchers.Main) {
                    tz78UnavailableFlow(holder, activity)
                }
            }
        }
    }
}
