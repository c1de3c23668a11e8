/*
 * Exposes the flood sensor flow as a no-argument callback: invoke launches
 * FloodSensorFlowCoroutine in appScope() and returns at once, without waiting for it to finish.
 */
package com.valsavo.client.modules.add_device.add_new_device.main

import com.valsavo.client.utils.appScope
import kotlinx.coroutines.launch

internal class FloodSensorFlowLauncher(
    private val holder: NewDeviceHolder,
    private val isAvailable: Boolean
) : () -> Unit {

    override fun invoke() {
        appScope().launch {
            FloodSensorFlowCoroutine(holder, isAvailable).execute()
        }
    }
}
