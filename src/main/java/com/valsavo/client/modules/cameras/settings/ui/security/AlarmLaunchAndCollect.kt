/*
 * Collects the alarm setting flow whenever the fragment's lifecycle reaches minActiveState, and
 * cancels collection each time it drops below.
 */
package com.valsavo.client.modules.cameras.settings.ui.security

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.valsavo.client.modules.cameras.settings.ui.state.UiSettingState
import kotlinx.coroutines.flow.Flow

internal suspend fun SecuritySettingsFragment.collectAlarmWhileActive(
    minActiveState: Lifecycle.State,
    flow: Flow<UiSettingState<*>>,
) = repeatOnLifecycle(minActiveState) {
    // The collector gets the restart scope together with this fragment.
    flow.collect(AlarmCollector(this, this@collectAlarmWhileActive))
}
