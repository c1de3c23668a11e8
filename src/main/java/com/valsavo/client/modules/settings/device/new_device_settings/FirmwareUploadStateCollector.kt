/*
 * Mirrors firmware upload states from a flow onto the activity's update button. While uploading,
 * the button is shown but disabled with the updating label. On success it is hidden and reset to
 * the update label. On error it is shown, enabled and relabelled so the user can retry. Any other
 * upload state leaves the button as it is.
 */
package com.valsavo.client.modules.settings.device.new_device_settings

import android.view.View
import com.valsavo.client.modules.settings.app.firmware_update.FirmwareUploadService.FirmwareUploadingState
import com.valsavo.client.strings.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class FirmwareUploadStateCollector<T>(
    private val scope: CoroutineScope,
    private val activity: DeviceAboutActivityNew,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // A value that is not a FirmwareUploadingState throws ClassCastException here.
        value as FirmwareUploadingState

        if (value is FirmwareUploadingState.UploadingState) {
            activity.deviceUpdateBinding.btnUpdate.visibility = View.VISIBLE
            activity.deviceUpdateBinding.btnUpdate.isEnabled = false
            activity.deviceUpdateBinding.btnUpdate.text = activity.getString(R.string.updating_state)
        } else if (value is FirmwareUploadingState.SuccessState) {
            activity.deviceUpdateBinding.btnUpdate.visibility = View.GONE
            // The button is re-enabled even though it is hidden, so a later change that shows it
            // again gets a usable button.
            activity.deviceUpdateBinding.btnUpdate.isEnabled = true
            activity.deviceUpdateBinding.btnUpdate.text = activity.getString(R.string.common_action_update)
        } else if (value is FirmwareUploadingState.ErrorState) {
            activity.deviceUpdateBinding.btnUpdate.visibility = View.VISIBLE
            activity.deviceUpdateBinding.btnUpdate.isEnabled = true
            activity.deviceUpdateBinding.btnUpdate.text = activity.getString(R.string.common_action_update)
        }
    }
}
