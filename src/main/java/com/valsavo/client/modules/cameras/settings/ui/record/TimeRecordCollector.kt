/*
 * Wraps each collected Calendar in UiSettingState.Success and stores it as the view model's
 * timeRecordState, overwriting the previous value.
 */
package com.valsavo.client.modules.cameras.settings.ui.record

import com.valsavo.client.modules.cameras.settings.ui.state.UiSettingState
import java.util.Calendar

internal class TimeRecordCollector(private val model: RecordSettingsViewModel) {

    suspend operator fun invoke(state: Calendar) {
        model.timeRecordState.value = UiSettingState.Success(state)
    }
}
