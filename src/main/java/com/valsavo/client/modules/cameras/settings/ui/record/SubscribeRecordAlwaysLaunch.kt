/*
 * Collects record-always states into a RecordAlwaysCollector while the receiver fragment's
 * lifecycle is at least minActiveState. Each restart builds a new collector bound to that repeat
 * block's scope.
 */
package com.valsavo.client.modules.cameras.settings.ui.record

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.valsavo.client.modules.cameras.settings.ui.state.UiSettingState
import kotlinx.coroutines.flow.Flow

suspend fun Fragment.subscribeRecordAlwaysLaunch(
    minActiveState: Lifecycle.State,
    flow: Flow<UiSettingState<*>>,
    fragment: RecordSettingsFragment
) {
    repeatOnLifecycle(minActiveState) {
        flow.collect(RecordAlwaysCollector(this, fragment))
    }
}
