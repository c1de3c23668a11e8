/*
 * Collects the record-time flow with a RecordTimeMotionCollector bound to this scope and fragment,
 * suspending until the flow ends or is cancelled.
 */
package com.valsavo.client.modules.cameras.settings.ui.record

import com.valsavo.client.modules.cameras.settings.ui.state.UiSettingState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

internal suspend fun CoroutineScope.collectRecordTimeMotion(
  flow: Flow<UiSettingState<*>>,
  fragment: RecordSettingsFragment
) = flow.collect(RecordTimeMotionCollector(this, fragment))
