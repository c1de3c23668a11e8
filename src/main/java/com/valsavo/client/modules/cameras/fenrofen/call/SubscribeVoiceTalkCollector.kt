/*
 * Applies each emitted setting state to the clickable layout of the mic button on the
 * accepted-call screen.
 */
package com.valsavo.client.modules.cameras.fenrofen.call

import com.valsavo.client.modules.cameras.settings.ui.state.UiSettingState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class SubscribeVoiceTalkCollector<T>(
    private val scope: CoroutineScope,
    private val activity: DoorbellCallActivity
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // A non-UiSettingState item throws ClassCastException here; after this line, value is
        // smart-cast for the calls below.
        value as UiSettingState<*>
        val view = activity.binding.callButtonsAccepted.micButton
        value.setupClickableLayoutByState(view)
        value.valueState as Boolean?
    }
}
