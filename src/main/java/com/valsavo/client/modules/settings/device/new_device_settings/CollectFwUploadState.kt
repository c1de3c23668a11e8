/*
 * Watches firmware upload states while the activity's lifecycle is at least state, and reports
 * only errors to daan through onFirmwareUploadError.
 */
package com.valsavo.client.modules.settings.device.new_device_settings

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.valsavo.client.modules.settings.app.firmware_update.FirmwareUploadService.FirmwareUploadingState
import kotlinx.coroutines.flow.Flow

internal suspend fun AppCompatActivity.collectFwUploadState(
    state: Lifecycle.State,
    flow: Flow<FirmwareUploadingState>,
    daan: DeviceAboutActivityNew
) {
    repeatOnLifecycle(state) {
        // Every state other than ErrorState is ignored. Each return to state starts a new
        // collection, so whether an earlier error is delivered again depends on the flow.
        flow.collect { uploadState ->
            when (uploadState) {
                is FirmwareUploadingState.ErrorState -> daan.onFirmwareUploadError()
                else -> {}
            }
        }
    }
}
