/*
 * Mirrors each emitted setting state onto the wireless chime screen. It refreshes the delete
 * cell's layout, then swaps the delete and add buttons according to the state's Boolean value.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.settings.wirelles_chime

import androidx.core.view.isVisible
import com.valsavo.client.modules.cameras.settings.ui.state.UiSettingState
import kotlinx.coroutines.flow.FlowCollector

internal class ChimeStatusCollector(
    private val fragment: WirelessChimeSettingsFragment,
) : FlowCollector<UiSettingState<*>> {
    override suspend fun emit(value: UiSettingState<*>) {
        with(value) {
            setupShowLayoutByState(fragment.deleteCell)

            // A chime is present: offer deleting it, otherwise offer adding one
            (valueState as Boolean?)?.let {
                // A null value leaves both buttons as they were.
                fragment.btnDeleteWirelessChimeItem.isVisible = it
                fragment.btnAddWirelessChimeItem.root.isVisible = !it
            }
        }
    }
}
