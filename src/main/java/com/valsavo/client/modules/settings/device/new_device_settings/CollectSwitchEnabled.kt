/*
 * Applies each emitted boolean to the state-restore switch: true locks the switch and false
 * unlocks it.
 */
package com.valsavo.client.modules.settings.device.new_device_settings

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

internal suspend fun CoroutineScope.collectSwitchEnabled(
    switchViewState: Flow<Boolean>,
    dsan: DeviceSettingsActivityNew
) {
    // For example, true gives a disabled, unclickable switch at alpha 0.5, and false gives an
    // enabled, clickable switch at alpha 1.
    switchViewState.collect { value ->
        dsan.stateRestoreSwitch.setSwitchEnabled(!value)
        dsan.stateRestoreSwitch.binding.switchView.isClickable = !value
        dsan.stateRestoreSwitch.alpha = if (value) 0.5f else 1f
    }
}
