/*
 * Returns a flow catch action that logs a fixed warning passed through showDebugToast and emits
 * nothing, so the throwable itself is dropped.
 */
package com.valsavo.client.modules.settings.device.new_device_settings

import com.valsavo.client.utils.showDebugToast
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

fun firmwareStatusErrorHandler(): suspend FlowCollector<Pair<Int, String>>.(Throwable) -> Unit =
    {
        Timber.w(
            "Check device firmware update failed"
                .showDebugToast(),
        )
    }
