/*
 * Applies each emitted setting state to the time record item: the item's layout follows the state,
 * and when a calendar is present, tapping the item opens the time dialog with it.
 */
package com.valsavo.client.modules.cameras.settings.ui.record

import com.valsavo.client.modules.cameras.settings.ui.state.UiSettingState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import java.util.Calendar

class TimeRecordStateCollector(
    private val scope: CoroutineScope,
    private val fragment: RecordSettingsFragment,
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        // A value that is not a UiSettingState makes this cast throw.
        val s = value as UiSettingState<Calendar?>
        s.setupShowLayoutByState(fragment.timeRecordItem)
        s.valueState?.let { calendar ->
            fragment.timeRecordItem.setOnClickListener(TimeRecordClick(fragment, calendar))
        }
    }
}
