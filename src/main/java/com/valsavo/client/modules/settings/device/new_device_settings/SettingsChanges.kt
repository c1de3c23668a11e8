/*
 * Collects the view-state flow while the activity is at least minActiveState, passing each state
 * to a SettingsStateCollector.
 */
package com.valsavo.client.modules.settings.device.new_device_settings

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

suspend fun AppCompatActivity.collectSettingsChanges(
    minActiveState: Lifecycle.State,
    flow: Flow<DeviceAboutViewModel.Companion.DeviceAboutViewState>,
    deviceAboutActivity: DeviceAboutActivityNew
) {
    // Collection stops below that state and restarts on return.
    repeatOnLifecycle(minActiveState) {
        flow.collect(SettingsStateCollector(this, deviceAboutActivity))
    }
}
