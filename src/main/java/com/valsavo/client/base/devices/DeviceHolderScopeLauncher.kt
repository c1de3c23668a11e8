/*
 * Wraps a DeviceHolder as a no-argument callback; each call starts a new applicationScope
 * coroutine running deviceHolderScopeFlow and returns without waiting.
 */
package com.valsavo.client.base.devices

import com.valsavo.client.utils.coroutines.applicationScope
import kotlinx.coroutines.launch

/**
 * invoke() launches deviceHolderScopeFlow on applicationScope.
 */
class DeviceHolderScopeLauncher(private val holder: DeviceHolder) : () -> Unit {
    override fun invoke() {
        applicationScope.launch {
            deviceHolderScopeFlow(holder)
        }
    }
}
