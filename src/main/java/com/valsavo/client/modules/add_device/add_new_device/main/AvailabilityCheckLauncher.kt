/*
 * No-argument callback that starts AvailabilityCheckCoroutine in uiScope and returns at once,
 * without waiting for the check to finish.
 */
package com.valsavo.client.modules.add_device.add_new_device.main

import com.valsavo.client.utils.uiScope
import kotlinx.coroutines.launch

private class AvailabilityCheckLauncher(private val holder: NewDeviceHolder, private val isAvailable: Boolean) : () -> Unit {
    override fun invoke() {
        uiScope().launch { AvailabilityCheckCoroutine(holder, isAvailable).invoke() }
    }
}
