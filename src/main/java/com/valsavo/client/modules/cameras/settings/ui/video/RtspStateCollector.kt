/*
 * Flow collector that applies each RTSP setting state to the fragment's rtspSwitch.
 */
package com.valsavo.client.modules.cameras.settings.ui.video

import com.valsavo.client.modules.cameras.settings.ui.state.UiSettingState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class RtspStateCollector(
    private val scope: CoroutineScope,
    private val fragment: VideoSettingsFragment,
) : FlowCollector<UiSettingState<*>> {
    override suspend fun emit(value: UiSettingState<*>) {
        // Layout setup runs for every state. The checked flag changes only when the value is a
        // non-null Boolean, so a null value keeps the switch's previous position.
        value.setupShowLayoutByState(fragment.rtspSwitch)
        (value.valueState as Boolean?)?.let { fragment.rtspSwitch.checked = it }
    }
}
