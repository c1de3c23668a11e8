/*
 * Applies each schedule-time state to the fragment, shows the range as text on the schedule item
 * and rebinds the item's click to open the time dialog for that range.
 */
package com.valsavo.client.modules.cameras.settings.ui.record

import com.valsavo.client.modules.cameras.settings.ui.record.state.ScheduleTime
import com.valsavo.client.modules.cameras.settings.ui.state.UiSettingState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import java.util.Locale

internal class RecordScheduleTimeCollector(
    @Suppress("UNUSED_PARAMETER") private val scope: CoroutineScope,
    private val owner: RecordSettingsFragment
) : FlowCollector<UiSettingState<*>> {

    override suspend fun emit(value: UiSettingState<*>) {
        owner.applyRecordState(value)
        // A null value leaves both the text and the click listener unchanged.
        val state = value.valueState as ScheduleTime?
        if (state != null) {
            // Locale.US keeps the digits ASCII; for example 8:05 to 17:30 shows as 08:05-17:30.
            owner.recordScheduleItem.setSecondText(
                String.format(
                    Locale.US,
                    "%02d:%02d-%02d:%02d",
                    state.fromHour,
                    state.fromMinute,
                    state.toHour,
                    state.toMinute
                )
            )
            // Replaced on each non-null emission so the dialog opens with the latest range.
            owner.recordScheduleItem.setOnClickListener(ScheduleTimeClickListener(owner, state))
        }
    }
}
