/*
 * Ties collection of the switch flow to the activity lifecycle, running collectSwitchEnabled only
 * while the lifecycle is at least the given state.
 */
package com.valsavo.client.modules.settings.device.new_device_settings

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal suspend fun AppCompatActivity.subscribeSwitchEnabledOnLifecycle(
    state: Lifecycle.State,
    switchViewState: Flow<Boolean>,
    dsan: DeviceSettingsActivityNew
) {
    // Each restart begins a new collection, so the switch is set again from the flow's next
    // emissions.
    repeatOnLifecycle(state) {
        collectSwitchEnabled(switchViewState, dsan)
    }
}
