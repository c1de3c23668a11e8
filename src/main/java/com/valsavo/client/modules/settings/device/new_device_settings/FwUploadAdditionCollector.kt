/*
 * Flow collector for firmware upload states: each emitted ErrorState calls onFirmwareUploadError
 * on the activity, and every other value, of any type T, is dropped.
 */
package com.valsavo.client.modules.settings.device.new_device_settings

import com.valsavo.client.modules.settings.app.firmware_update.FirmwareUploadService.FirmwareUploadingState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class FwUploadAdditionCollector<T>(
    private val scope: CoroutineScope,
    private val activity: DeviceAboutActivityNew,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value is FirmwareUploadingState.ErrorState) {
            activity.onFirmwareUploadError()
        }
    }
}
