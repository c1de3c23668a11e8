/*
 * A no-argument callable that, when invoked, starts tz69gCoroutine for the held DeviceHolder in
 * applicationScope and returns without waiting for it.
 */
package com.valsavo.client.base.devices

import com.valsavo.client.utils.coroutines.applicationScope

import kotlinx.coroutines.launch

class Tz69gLauncher(
    private val holder: DeviceHolder
) : () -> Unit {
    override fun invoke() {
        applicationScope.launch {
            tz69gCoroutine(holder = holder)
        }
    }
}
