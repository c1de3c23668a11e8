/*
 * Runs the Pan03 flow by looking up the holder's activity. On the main dispatcher, it opens the
 * control-center sensor screen when isAvailable is true and shows the holder's dialog otherwise.
 */
package com.valsavo.client.modules.add_device.add_new_device.main

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class NewDeviceHolderPan03Coroutine(private val holder: NewDeviceHolder, private val isAvailable: Boolean) {

    suspend fun run() {
        // Returns without any UI when no activity is found.
        val activity = NewDeviceHolder.findActivity(holder) ?: return

        if (isAvailable) {
            withContext(Dispatchers.Main) {
                NewDeviceHolderPan03StartSensor(activity).run()
            }
        } else {
            withContext(Dispatchers.Main) {
                NewDeviceHolderPan03ShowDialog(holder, activity).run()
            }
        }
    }
}
