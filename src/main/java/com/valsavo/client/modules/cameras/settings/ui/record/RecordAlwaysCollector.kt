/*
 * Collects continuous-recording setting states. Each emission first goes to the fragment's
 * applyRecordState, then syncs the toggle and rebinds its click listener.
 */
package com.valsavo.client.modules.cameras.settings.ui.record

import com.valsavo.client.modules.cameras.settings.ui.state.UiSettingState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class RecordAlwaysCollector(
    private val scope: CoroutineScope, private val fragment: RecordSettingsFragment
) : FlowCollector<UiSettingState<*>> {
    override suspend fun emit(value: UiSettingState<*>) {
        fragment.applyRecordState(value)

        (value.valueState as Boolean?)?.let {
            val recordEnabled = it
            fragment.recordAlwaysItem.checked = recordEnabled
            // The new listener captures this state, so the next tap flips from it.
            fragment.recordAlwaysItem.setOnClickListener(
                RecordAlwaysClickListener(recordEnabled, fragment)
            )
        }
    }
}
