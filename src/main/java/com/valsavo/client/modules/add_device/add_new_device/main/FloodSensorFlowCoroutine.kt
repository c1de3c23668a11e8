/*
 * Chooses how to add a flood sensor: when isAvailable is true it opens the sensor screen through
 * WifiRfSensorStartActivity, otherwise it starts pairing through WifiRfSensorBandCheck.
 */
package com.valsavo.client.modules.add_device.add_new_device.main

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class FloodSensorFlowCoroutine(
    private val holder: NewDeviceHolder,
    private val isAvailable: Boolean
) {

    suspend fun execute() {
        // With no activity the flow returns without doing anything.
        val activity = holder.activity ?: return
        if (isAvailable) {
            // checkAvailable() true gives controller type 2 and false gives 1; it runs on the
            // launching dispatcher before the switch to Main.
            val masterType = if (holder.checkAvailable()) 2 else 1

            withContext(Dispatchers.Main) {
                WifiRfSensorStartActivity(activity, masterType).execute()
            }
        } else {
            withContext(Dispatchers.Main) {
                WifiRfSensorBandCheck(holder, activity).execute()
            }
        }
    }
}
