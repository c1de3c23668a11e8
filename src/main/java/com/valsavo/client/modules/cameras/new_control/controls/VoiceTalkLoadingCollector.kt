/*
 * Shows a Boolean loading state on the ControlFragment's mic layout by changing its opacity for
 * each emitted value.
 */
package com.valsavo.client.modules.cameras.new_control.controls

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class VoiceTalkLoadingCollector(
    private val fragment: ControlFragment,
    private val scope: CoroutineScope
) : FlowCollector<Boolean> {
    override suspend fun emit(loading: Boolean) {
        // true dims layMic to half opacity, and false restores it to fully opaque.
        if (loading) {
            fragment.binding.buttonsLay.layMic.alpha = 0.5f
        } else {
            fragment.binding.buttonsLay.layMic.alpha = 1.0f
        }
    }
}
