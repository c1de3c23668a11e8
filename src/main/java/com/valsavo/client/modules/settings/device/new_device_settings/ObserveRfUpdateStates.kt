/*
 * Launches a coroutine in the given activity's lifecycle scope that maps each FirmwareUpdateState
 * from the flow onto the update button's visibility, enabled flag and label. It also calls
 * onUpdatingError on the receiver when the state is UpdatingError. All three button properties are
 * rewritten on every emission, so nothing from an earlier state carries over.
 */
package com.valsavo.client.modules.settings.device.new_device_settings

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.valsavo.client.modules.settings.device.new_device_settings.device_update.FirmwareUpdateState
import com.valsavo.client.modules.settings.device.new_device_settings.device_update.FirmwareUpdateState.UpdateAvailableButAllHubsBusyState
import com.valsavo.client.modules.settings.device.new_device_settings.device_update.FirmwareUpdateState.UpdateAvailableButOnlyInLocalNetworkState
import com.valsavo.client.modules.settings.device.new_device_settings.device_update.FirmwareUpdateState.UpdateAvailableImmediatelyState
import com.valsavo.client.modules.settings.device.new_device_settings.device_update.FirmwareUpdateState.UpdateAvailableWithFirmwareUploadState
import com.valsavo.client.modules.settings.device.new_device_settings.device_update.FirmwareUpdateState.UpdateSuccessEndState
import com.valsavo.client.modules.settings.device.new_device_settings.device_update.FirmwareUpdateState.UpdateUnavailableState
import com.valsavo.client.modules.settings.device.new_device_settings.device_update.FirmwareUpdateState.UpdateWaitingState
import com.valsavo.client.modules.settings.device.new_device_settings.device_update.FirmwareUpdateState.UpdatingError
import com.valsavo.client.modules.settings.device.new_device_settings.device_update.FirmwareUpdateState.UpdatingState
import com.valsavo.client.strings.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/** Updates the firmware update button whenever the update state changes. */
fun DeviceAboutActivityNew.observeRfUpdateStates(activity: AppCompatActivity, minActiveState: Lifecycle.State, flow: Flow<FirmwareUpdateState>) = activity.lifecycleScope.launch {
    // Collection runs only while the lifecycle is at least minActiveState and restarts when it
    // returns there, so the view is written only while the screen is in that state.
    activity.repeatOnLifecycle(minActiveState) {
        flow.collect { updateState ->
            deviceUpdateBinding.btnUpdate.apply {
                // Hidden only for UpdateUnavailableState and UpdateSuccessEndState, and shown for
                // every other state, including waiting and updating.
                isVisible = updateState != UpdateUnavailableState &&
                        updateState != UpdateSuccessEndState
                // Enabled for the four "available" states and also for UpdatingError, so the
                // button stays pressable after a failure. UpdateWaitingState and UpdatingState
                // leave it visible but disabled.
                isEnabled = updateState == UpdateAvailableImmediatelyState ||
                        updateState == UpdateAvailableWithFirmwareUploadState ||
                        updateState == UpdateAvailableButAllHubsBusyState ||
                        updateState == UpdateAvailableButOnlyInLocalNetworkState ||
                        updateState == UpdatingError
                // Every state except waiting and updating gets the generic update label, including
                // the two states whose button is hidden at that point.
                text = getString(when (updateState) {
                    UpdateUnavailableState,
                    UpdateSuccessEndState,
                    UpdateAvailableImmediatelyState,
                    UpdateAvailableWithFirmwareUploadState,
                    UpdateAvailableButAllHubsBusyState,
                    UpdateAvailableButOnlyInLocalNetworkState,
                    UpdatingError ->
                        R.string.common_action_update
                    // The waiting and updating states each get their own label, shown on a
                    // disabled button.
                    UpdateWaitingState -> R.string.update_waiting_state
                    UpdatingState -> R.string.updating_state
                })
            }

            // This runs after the button has been set, so onUpdatingError finds it already enabled
            // and showing the update label.
            if (updateState is UpdatingError) {
                onUpdatingError()
            }
        }
    }
}
