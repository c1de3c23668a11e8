/*
 * Collects settings view states only while the activity's lifecycle is at least the given state.
 */
package com.valsavo.client.modules.settings.device.new_device_settings

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.valsavo.client.modules.settings.device.new_device_settings.DeviceSettingsViewModel.Companion.DeviceSettingsViewState
import kotlinx.coroutines.flow.Flow

internal suspend fun AppCompatActivity.subscribeSettingsChangeOnLifecycle(
    state: Lifecycle.State,
    settingsChangeAction: Flow<DeviceSettingsViewState>,
    dsan: DeviceSettingsActivityNew
) {
    // repeatOnLifecycle cancels collection when the lifecycle falls below the state and restarts
    // it on return. It suspends the caller until the lifecycle is destroyed.
    repeatOnLifecycle(state) {
        collectSettingsChange(settingsChangeAction, dsan)
    }
}
