/*
 * Reacts to a failed firmware-update check by logging a fixed warning through Timber, after
 * passing the message through showDebugToast.
 */
package com.valsavo.client.modules.settings.device.new_device_settings

import com.valsavo.client.utils.showDebugToast
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

/**
 *  Обрабатывает ошибки во время проверки обновлений: логирует предупреждение.
 */
class FirmwareUpdateErrorHandler {

    suspend fun handle(
        collector: FlowCollector<Pair<Int, String>>,
        e: Throwable,
    ) {
        Timber.w(("Check device firmware update failed").showDebugToast())
    }
}
