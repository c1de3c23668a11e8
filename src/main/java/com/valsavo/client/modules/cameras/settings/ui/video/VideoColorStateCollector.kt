/*
 * Flow collector that applies each video color setting state to the fragment's colorItem row.
 */
package com.valsavo.client.modules.cameras.settings.ui.video

import com.valsavo.client.modules.cameras.settings.ui.state.UiSettingState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class VideoColorStateCollector(
    private val scope: CoroutineScope,
    private val fragment: VideoSettingsFragment,
) : FlowCollector<UiSettingState<*>> {
    override suspend fun emit(value: UiSettingState<*>) {
        value.setupShowLayoutByState(fragment.colorItem)
        (value.valueState as Int?)?.let {
            fragment.colorItem.setSecondText(fragment.colorModeLabel(it))
            fragment.colorItem.setOnClickListener(
                VideoColorClickListener(fragment, it),
            )
        }
    }
}
