package com.valsavo.client.modules.cameras.new_control.controls

import com.valsavo.client.modules.cameras.settings.ui.state.UiSettingState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each instance serves one collection run; scope is the repeatOnLifecycle block that created it.
 */
class VoiceTalkCollector(
    private val fragment: ControlFragment,
    private val scope: CoroutineScope
) : FlowCollector<UiSettingState<*>> {
    override suspend fun emit(state: UiSettingState<*>) {
        val binding = fragment.binding
        // Applied on every emission, so the mic layout follows the latest state.
        state.setupClickableLayoutByState(
            binding.buttonsLay.layMic
        )
        // The value is read and cast but not used further
        val value = state.valueState as Boolean?
    }
}
