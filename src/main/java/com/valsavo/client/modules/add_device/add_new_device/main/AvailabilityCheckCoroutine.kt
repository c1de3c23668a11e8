/*
 * Handles the result of an availability check for a new device. With no current activity it does
 * nothing. When isAvailable is false it shows the RF temperature/humidity setup dialog; otherwise
 * it calls holder.checkAvailability and shows a result dialog with the chosen controller type.
 */
package com.valsavo.client.modules.add_device.add_new_device.main

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class AvailabilityCheckCoroutine(private val holder: NewDeviceHolder, private val isAvailable: Boolean) {
    suspend operator fun invoke() {
        val activity = NewDeviceHolder.currentActivity(holder) ?: return
        if (!isAvailable) {
            // The dialog touches the UI, so it is run on Dispatchers.Main.
            withContext(Dispatchers.Main) { RfTempHumiditySetupDialog(holder, activity).invoke() }
        } else {
            // controller type 2 when the check passes, 1 otherwise
            val controllerType = if (holder.checkAvailability()) 2 else 1
            withContext(Dispatchers.Main) { AvailabilityResultDialog(activity, controllerType).invoke() }
        }
    }
}
