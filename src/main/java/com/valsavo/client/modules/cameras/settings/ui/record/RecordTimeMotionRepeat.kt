/*
 * Restarts collectRecordTimeMotion each time this Fragment's lifecycle reaches minActiveState and
 * cancels it when the lifecycle drops below, suspending until the lifecycle is destroyed.
 */
package com.valsavo.client.modules.cameras.settings.ui.record

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.valsavo.client.modules.cameras.settings.ui.state.UiSettingState
import kotlinx.coroutines.flow.Flow

internal suspend fun Fragment.repeatRecordTimeMotion(
  minActiveState: Lifecycle.State,
  flow: Flow<UiSettingState<*>>,
  fragment: RecordSettingsFragment
) =
  repeatOnLifecycle(minActiveState) {
    collectRecordTimeMotion(flow, fragment)
  }
