/*
 * Wraps a ScheduleTime in UiSettingState.Success and writes it to the view model's
 * scheduleTimeState.
 */
package com.valsavo.client.modules.cameras.settings.ui.record

import com.valsavo.client.modules.cameras.settings.ui.record.state.ScheduleTime
import com.valsavo.client.modules.cameras.settings.ui.state.UiSettingState

internal class ScheduleTimeEmitter(
    private val model: RecordSettingsViewModel,
) {
    suspend fun emit(value: ScheduleTime) {
        model.scheduleTimeState.value = UiSettingState.Success(value)
    }
}
