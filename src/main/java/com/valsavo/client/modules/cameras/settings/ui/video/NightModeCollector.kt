/*
 * Shows each night-mode setting state on nightModeItem. It updates layout visibility, then sets
 * the label and a NightModeClickListener built from the state and its value.
 */
package com.valsavo.client.modules.cameras.settings.ui.video

import com.valsavo.client.modules.cameras.settings.ui.state.UiSettingState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class NightModeCollector(
    private val scope: CoroutineScope,
    private val videoSettingsFragment: VideoSettingsFragment
) : FlowCollector<UiSettingState<Int>> {
    override suspend fun emit(value: UiSettingState<Int>) {
        value.setupShowLayoutByState(videoSettingsFragment.nightModeItem)
        // A null value ends here, after the visibility update, leaving the item's earlier text and
        // listener in place.
        val nightMode = value.valueState ?: return
        videoSettingsFragment.nightModeItem.setSecondText(
            videoSettingsFragment.nightModeLabel(nightMode))
        // A new listener for each non-null emission keeps the state and value it holds in step
        // with the label shown.
        videoSettingsFragment.nightModeItem.setOnClickListener(
            NightModeClickListener(value, videoSettingsFragment, nightMode)
        )
    }
}
