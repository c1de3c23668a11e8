/*
 * Wraps the flood sensor plus flow as a no-argument callback: invoking it launches
 * FloodSensorPlusFlowCoroutine in appScope() and returns at once without waiting.
 */
package com.valsavo.client.modules.add_device.add_new_device.main

import com.valsavo.client.utils.appScope
import kotlinx.coroutines.launch

internal class FloodSensorPlusFlowLauncher(
    private val holder: NewDeviceHolder,
    private val isAvailable: Boolean
) : () -> Unit {

    override fun invoke() {
        appScope().launch {
            FloodSensorPlusFlowCoroutine(holder, isAvailable).execute()
        }
    }
}
