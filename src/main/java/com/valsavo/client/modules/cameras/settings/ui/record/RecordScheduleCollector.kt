/*
 * Applies each emitted schedule setting state to the fragment, then mirrors its Boolean value onto
 * the schedule item's checked state.
 */
package com.valsavo.client.modules.cameras.settings.ui.record

import com.valsavo.client.modules.cameras.settings.ui.state.UiSettingState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class RecordScheduleCollector(
    @Suppress("UNUSED_PARAMETER") private val scope: CoroutineScope,
    private val owner: RecordSettingsFragment
) : FlowCollector<UiSettingState<*>> {

    override suspend fun emit(value: UiSettingState<*>) {
        owner.applyRecordState(value)
        // valueState must be a Boolean or null here; null leaves the checked state as it was.
        val state = value.valueState as Boolean?
        if (state != null) {
            owner.recordScheduleItem.checked = state
        }
    }
}
