/*
 * Dims the accepted-call voice button while the emitted loading flag is true and restores it
 * otherwise.
 */
package com.valsavo.client.modules.cameras.fenrofen.call

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class VoiceMuteLoadingCollector(
    private val scope: CoroutineScope,
    private val activity: DoorbellCallActivity
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // Only alpha is set, so each emission alone decides the button's opacity.
        if (value) {
            activity.binding.callButtonsAccepted.voiceButton.alpha = 0.5f
        } else {
            activity.binding.callButtonsAccepted.voiceButton.alpha = 1f
        }
    }
}
