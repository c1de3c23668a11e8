/*
 * Suspending single-button flow that returns when the holder has no activity. Otherwise, on the
 * main dispatcher, it calls SingleButtonSensorStarter if isAvailable is true, or
 * SingleButton868SetupDialog if it is false.
 */
package com.valsavo.client.modules.add_device.add_new_device.main

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SingleButtonSetupCoroutine(holder: NewDeviceHolder, isAvailable: Boolean) {
    val activity = holder.activityOf() ?: return

    if (isAvailable)
        withContext(Dispatchers.Main) { SingleButtonSensorStarter(activity) }
    else
        withContext(Dispatchers.Main) { SingleButton868SetupDialog(holder, activity) }
}
