/*
 * Binds the schedule on/off flow to the lifecycle: collectRecordSchedule runs while at least
 * minActiveState and restarts after each drop below it.
 */
package com.valsavo.client.modules.cameras.settings.ui.record

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.valsavo.client.modules.cameras.settings.ui.state.UiSettingState
import kotlinx.coroutines.flow.Flow

internal suspend fun Fragment.collectRecordScheduleWhenStarted(
    minActiveState: Lifecycle.State,
    flow: Flow<UiSettingState<*>>,
    owner: RecordSettingsFragment
) = repeatOnLifecycle(minActiveState) { collectRecordSchedule(flow, owner) }
