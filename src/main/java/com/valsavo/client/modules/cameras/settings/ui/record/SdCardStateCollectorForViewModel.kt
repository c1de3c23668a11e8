/*
 * Forwards each collected SD card state into the view model's sdCardState value, replacing the
 * previous one.
 */
package com.valsavo.client.modules.cameras.settings.ui.record

import com.valsavo.client.modules.cameras.settings.ui.record.state.SDCardState

internal class SdCardStateCollector(private val model: RecordSettingsViewModel) {

    suspend operator fun invoke(state: SDCardState) {
        model.sdCardState.value = state
    }
}
