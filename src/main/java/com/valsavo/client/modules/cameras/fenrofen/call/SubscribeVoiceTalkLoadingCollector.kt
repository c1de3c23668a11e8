/*
 * Dims the accepted-call mic button while the loading value is true and shows it at full opacity
 * otherwise.
 */
package com.valsavo.client.modules.cameras.fenrofen.call

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class SubscribeVoiceTalkLoadingCollector(
    private val scope: CoroutineScope,
    private val activity: DoorbellCallActivity
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        // Only alpha changes: true gives 0.5, false gives 1, and clickability is left as it is.
        if (value) {
            activity.binding.callButtonsAccepted.micButton.alpha = 0.5f
        } else {
            activity.binding.callButtonsAccepted.micButton.alpha = 1f
        }
    }
}
