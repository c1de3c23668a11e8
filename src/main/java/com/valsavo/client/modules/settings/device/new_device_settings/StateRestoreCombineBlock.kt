/*
 * Runs the state restore request alongside a minimum delay flow and merges their values through
 * StateRestoreFlagHandler; combine waits until both have emitted, then first() cancels them.
 */
package com.valsavo.client.modules.settings.device.new_device_settings

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

fun stateRestoreCombineBlock(
    requestMap: LinkedHashMap<String, Any>,
    model: DeviceSettingsViewModel,
): suspend CoroutineScope.() -> Unit =
    {
        combine(
            flow<Unit> { MinDelayFlow()(this) },
            flow(stateRestoreRequestBlock(requestMap, model)),
            StateRestoreFlagHandler(model)::invoke,
        ).first()
    }
