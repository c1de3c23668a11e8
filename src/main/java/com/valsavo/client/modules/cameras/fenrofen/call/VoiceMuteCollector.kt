/*
 * Applies each voice mute setting state to the accepted-call voice button of the call activity.
 */
package com.valsavo.client.modules.cameras.fenrofen.call

import com.valsavo.client.modules.cameras.settings.ui.state.UiSettingState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class VoiceMuteCollector(
    private val scope: CoroutineScope,
    private val activity: DoorbellCallActivity
) : FlowCollector<UiSettingState<Boolean>> {
    override suspend fun emit(value: UiSettingState<Boolean>) {
        // Every emission, repeats included, is handed to the setting state's own setup for the
        // voice button.
        value.setupClickableLayoutByState(activity.binding.callButtonsAccepted.voiceButton)
        // The mute flag is read but not acted upon here
        (value.valueState as Boolean?)?.let { }
    }
}
