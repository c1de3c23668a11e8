/*
 * Runs the KrGd13 flow by first finding the holder's activity. If isAvailable is false it shows
 * the holder's dialog. Otherwise it turns checkAvailability() into a controller type and opens the
 * sensor screen. Each UI step runs on Dispatchers.Main.
 */
package com.valsavo.client.modules.add_device.add_new_device.main

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class NewDeviceHolderKrGd13Coroutine(private val holder: NewDeviceHolder, private val isAvailable: Boolean) {

    suspend fun run() {
        // With no activity found, the flow ends quietly and shows nothing.
        val activity = NewDeviceHolder.findActivity(holder) ?: return

        if (!isAvailable) {
            // The dialog is shown on the main dispatcher, whatever dispatcher appScope() launched
            // on.
            withContext(Dispatchers.Main) {
                NewDeviceHolderKrGd13ShowDialog(holder, activity).run()
            }
        } else {
            // Controller type passed to the sensor screen: 2 when the check succeeds, otherwise 1
            val controllerType = if (holder.checkAvailability()) {
                2
            } else {
                1
            }
            withContext(Dispatchers.Main) {
                NewDeviceHolderKrGd13StartSensor(activity, controllerType).run()
            }
        }
    }
}
