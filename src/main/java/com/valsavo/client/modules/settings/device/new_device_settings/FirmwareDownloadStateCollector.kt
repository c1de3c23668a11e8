/*
 * Receives firmware download states from a flow and, when a state is an error, asks the activity
 * to handle the failure. Every other download state is ignored.
 */
package com.valsavo.client.modules.settings.device.new_device_settings

import com.valsavo.client.modules.settings.app.firmware_update.FirmwareDownloadService.FirmwareDownloadingState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class FirmwareDownloadStateCollector<T>(
    private val scope: CoroutineScope,
    private val activity: DeviceAboutActivityNew,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Any emitted value that is not a FirmwareDownloadingState throws ClassCastException here.
        value as FirmwareDownloadingState
        if (value is FirmwareDownloadingState.ErrorState) {
            activity.handleDownloadError()
        }
    }
}
