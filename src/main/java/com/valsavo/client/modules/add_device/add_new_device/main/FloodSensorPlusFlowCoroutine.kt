/*
 * Chooses how to add a flood sensor plus: when isAvailable is true it opens the sensor screen
 * through FloodSensorPlusActivityLauncher, otherwise it starts pairing through
 * FloodSensorPlusPairingStarter.
 */
package com.valsavo.client.modules.add_device.add_new_device.main

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class FloodSensorPlusFlowCoroutine(
    private val holder: NewDeviceHolder,
    private val isAvailable: Boolean
) {

    suspend fun execute() {
        // With no activity nothing can be started, so the flow ends silently.
        val activity = holder.activity ?: return
        if (isAvailable) {
            // checkAvailable() true gives controller type 2 and false gives 1; this runs before
            // the switch to Main.
            val masterType = if (holder.checkAvailable()) 2 else 1

            withContext(Dispatchers.Main) {
                FloodSensorPlusActivityLauncher(activity, masterType).execute()
            }
        } else {
            withContext(Dispatchers.Main) {
                FloodSensorPlusPairingStarter(holder, activity).execute()
            }
        }
    }
}
