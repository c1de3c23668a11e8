/*
 * Mirrors each alarm notification state into the alarmNotification item, and collects afresh
 * whenever the lifecycle gets back to minActiveState.
 */
package com.valsavo.client.modules.cameras.settings.ui.security

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.valsavo.client.modules.cameras.settings.ui.state.UiSettingState
import kotlinx.coroutines.flow.Flow

internal suspend fun SecuritySettingsFragment.collectAlarmNotification(
    minActiveState: Lifecycle.State,
    flow: Flow<UiSettingState<*>>,
) = repeatOnLifecycle(minActiveState) {
    flow.collect {
        // The layout is set on every emission, but the checked value changes only when valueState
        // is non-null.
        it.setupShowLayoutByState(alarmNotification)
        (it.valueState as Boolean?)?.let { checked -> alarmNotification.checked = checked }
    }
}
