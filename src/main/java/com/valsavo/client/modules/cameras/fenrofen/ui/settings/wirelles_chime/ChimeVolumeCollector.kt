/*
 * Applies each emitted volume state to the fragment's volume cell and seekbar. Error and Loading
 * states are laid out on the cell directly. A Success is laid out only once the melody state holds
 * a value, while its Int, when not null, always moves the seekbar.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.settings.wirelles_chime

import com.valsavo.client.modules.cameras.settings.ui.state.UiSettingState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class ChimeVolumeCollector(
    private val scope: CoroutineScope,
    private val settings: WirelessChimeSettingsFragment
) : FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        with(settings) {
            when (value as UiSettingState<*>) {
                is UiSettingState.Error -> value.setupShowLayoutByState(volumeCell)
                is UiSettingState.Loading -> value.setupShowLayoutByState(volumeCell)
                is UiSettingState.Success<*> -> {
                    // Without a melody value, the cell keeps its previous layout, which matches
                    // the enable collector's rule for the same cell.
                    val melody = viewModel.wirelessChimeMelody.value.valueState
                    if (melody != null) {
                        value.setupShowLayoutByState(volumeCell)
                    }
                    (value.valueState as Int?)?.let { volumeSeekbar.setProgress(it) }
                }
            }
        }
    }
}
