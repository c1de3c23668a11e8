/*
 * Wraps an integer in UiSettingState.Success and writes it to the view model's timeMotionState.
 */
package com.valsavo.client.modules.cameras.settings.ui.record

import com.valsavo.client.modules.cameras.settings.ui.state.UiSettingState

internal class TimeMotionEmitter(
    private val model: RecordSettingsViewModel,
) {
    suspend fun emitInt(value: Int) {
        model.timeMotionState.value = UiSettingState.Success(value)
    }
}
