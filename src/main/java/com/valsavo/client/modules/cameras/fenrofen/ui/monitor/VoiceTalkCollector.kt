/*
 * Applies each emitted UiSettingState's clickable setup to the tablet's mic icon.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

import com.valsavo.client.modules.cameras.settings.ui.state.UiSettingState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class VoiceTalkCollector(
    private val scope: CoroutineScope,
    private val tablet: FenrofenMonitorActivityTablet
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Any value that is not a UiSettingState, null included, throws here and ends the
        // collection.
        val state = value as UiSettingState<*>
        state.setupClickableLayoutByState(tablet.cameraControlsBinding.ivMic)
        when (state.valueState as Boolean?) {
            else -> {}
        }
    }
}
