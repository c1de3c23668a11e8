/*
 * Invoked as a click callback; it launches a coroutine in appScope() that runs the KrGd13 flow, so
 * the caller returns before that flow finishes.
 */
package com.valsavo.client.modules.add_device.add_new_device.main

import com.valsavo.client.utils.appScope
import kotlinx.coroutines.launch

internal class NewDeviceHolderKrGd13Click(
    private val holder: NewDeviceHolder,
    private val isAvailable: Boolean,
) : Function0<Unit> {

    override operator fun invoke() {
        appScope().launch {
            NewDeviceHolderKrGd13Coroutine(holder, isAvailable).run()
        }
    }
}
