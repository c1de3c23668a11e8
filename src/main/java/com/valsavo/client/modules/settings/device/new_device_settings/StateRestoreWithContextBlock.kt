/*
 * Returns a coroutine block that runs the combined state restore on dispatcherIO, while the caller
 * suspends until the first combined result arrives.
 */
package com.valsavo.client.modules.settings.device.new_device_settings

import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

fun stateRestoreWithContextBlock(
    requestMap: LinkedHashMap<String, Any>,
    model: DeviceSettingsViewModel,
): suspend CoroutineScope.() -> Unit =
    {
        withContext(dispatcherIO) {
            stateRestoreCombineBlock(requestMap, model)()
        }
    }
