/*
 * Applies each mute setting state to the tablet's sound icon, letting the state decide how the
 * icon's clickable layout is set up.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

import com.valsavo.client.modules.cameras.settings.ui.state.UiSettingState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class VoiceMuteStateCollector<T>(
    private val scope: CoroutineScope,
    private val tablet: FenrofenMonitorActivityTablet
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Each value must be a UiSettingState, or the cast throws.
        val state = value as UiSettingState<*>
        state.setupClickableLayoutByState(tablet.cameraControlsBinding.ivSound)
        state.valueState as Boolean?
        state.valueState?.let { isMuteAudio ->
        }
    }
}
