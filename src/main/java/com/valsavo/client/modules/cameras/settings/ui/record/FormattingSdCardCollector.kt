/*
 * Writes the given SD card state to the view model's sdCardStatus as it is, with no UiSettingState
 * wrapper.
 */
package com.valsavo.client.modules.cameras.settings.ui.record

import com.valsavo.client.modules.cameras.settings.ui.record.state.SDCardState

internal class FormattingSdCardCollector(
    private val model: RecordSettingsViewModel,
) {
    suspend fun emit(state: SDCardState) {
        model.sdCardStatus.value = state
    }
}
