/*
 * Picks the next step for the RF868 temperature/humidity sensor. When it is available, this opens
 * AddSensorActivity; otherwise it shows the setup dialog. It does nothing without a current
 * activity, and both steps run on Dispatchers.Main.
 */
package com.valsavo.client.modules.add_device.add_new_device.main

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private class SensorSetupCoroutine(private val holder: NewDeviceHolder, private val isAvailable: Boolean) {
    suspend operator fun invoke() {
        val activity = NewDeviceHolder.currentActivity(holder) ?: return
        when {
            isAvailable -> withContext(Dispatchers.Main) { Rf868TempHumiditySensorStarter(activity).invoke() }
            else -> withContext(Dispatchers.Main) { Rf868TempHumiditySetupDialog(holder, activity).invoke() }
        }
    }
}
