/*
 * Collects the schedule flow in the calling scope through a new RecordScheduleCollector,
 * suspending until the flow completes or the scope is cancelled.
 */
package com.valsavo.client.modules.cameras.settings.ui.record

import com.valsavo.client.modules.cameras.settings.ui.state.UiSettingState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

internal suspend fun CoroutineScope.collectRecordSchedule(
    flow: Flow<UiSettingState<*>>,
    owner: RecordSettingsFragment
) = flow.collect(RecordScheduleCollector(this, owner))
