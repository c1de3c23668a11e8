/*
 * Wraps a boolean in UiSettingState.Success and writes it to the view model's alwaysEnabledState.
 */
package com.valsavo.client.modules.cameras.settings.ui.record

import com.valsavo.client.modules.cameras.settings.ui.state.UiSettingState

internal class AlwaysEnabledEmitter(
    private val model: RecordSettingsViewModel,
) {
    suspend fun emitBoolean(value: Boolean) {
        model.alwaysEnabledState.value = UiSettingState.Success(value)
    }
}
