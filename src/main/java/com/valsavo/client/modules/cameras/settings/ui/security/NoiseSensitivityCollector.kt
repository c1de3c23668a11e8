/*
 * Applies each noise sensitivity setting state to the fragment's item. It shows the label for that
 * level and attaches a click listener that holds the level.
 */
package com.valsavo.client.modules.cameras.settings.ui.security

import com.valsavo.client.modules.cameras.settings.ui.state.UiSettingState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class NoiseSensitivityCollector(
    private val scope: CoroutineScope,
    private val fragment: SecuritySettingsFragment
) : FlowCollector<UiSettingState<*>> {

    override suspend fun emit(value: UiSettingState<*>) {
        value.setupShowLayoutByState(fragment.noiseSensitivityItem)
        (value.valueState as Int?)?.let {
            // The Int is used directly as an index into sensitivityLabels, so it must be within
            // bounds; a null value skips both updates.
            fragment.noiseSensitivityItem.setSecondText(fragment.sensitivityLabels[it])
            fragment.noiseSensitivityItem.setOnClickListener(
                NoiseSensitivityClickListener(
                    fragment,
                    it
                )
            )
        }
    }
}
