/*
 * Wraps one StateRestoreRequest call as a flow body that emits exactly one Boolean and gives the
 * request at most 15 seconds.
 */
package com.valsavo.client.modules.settings.device.new_device_settings

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withTimeout

fun stateRestoreRequestBlock(
    requestMap: LinkedHashMap<String, Any>,
    model: DeviceSettingsViewModel,
): suspend FlowCollector<Boolean>.() -> Unit =
    {
        // A failed or timed out request is reported as false
        emit(
            value = try {
                withTimeout(15_000L) {
                    StateRestoreRequest(requestMap, model)()
                }
            } catch (ex: Throwable) {
                // A null result from the request also ends up as false.
                null
            } ?: false,
        )
    }
