package com.valsavo.client.modules.cameras.settings.ui.security

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

/**
 * Collection restarts whenever minActiveState is reached and is cancelled when the lifecycle drops
 * below it.
 */
internal suspend fun SecuritySettingsFragment.collectAlarmWhileActive(
    minActiveState: Lifecycle.State,
    flow: Flow<*>,
) = repeatOnLifecycle(minActiveState) {
    flow.collectAlarm()
}
