/*
 * Collects each view state emitted by the flow into a DeviceSettingsCollector, which is built from
 * the calling scope and the activity.
 */
package com.valsavo.client.modules.settings.device.new_device_settings

import com.valsavo.client.modules.settings.device.new_device_settings.DeviceSettingsViewModel.Companion.DeviceSettingsViewState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

internal suspend fun CoroutineScope.collectSettingsChange(
    settingsChangeAction: Flow<DeviceSettingsViewState>,
    dsan: DeviceSettingsActivityNew
) {
    // Suspends until the flow completes or the scope is cancelled.
    settingsChangeAction.collect(DeviceSettingsCollector(this, dsan))
}
