package com.valsavo.client.modules.cameras.new_control.controls

import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

class MuteCollector(
    private val scope: CoroutineScope,
    private val fragment: ControlFragment,
) : kotlinx.coroutines.flow.FlowCollector<Any?> {
    
    override suspend fun emit(value: Any?) {
        // A null or non-Boolean value throws here and cancels this collection.
        val isMuted = value as Boolean
        Timber.d("onMuteChanged subscribe $isMuted")
        with(fragment.binding.buttonsLay) {
            // Selected means sound is on, so the muted flag is inverted.
            laySound.isSelected = !isMuted
            controlSoundIc.isSelected = !isMuted
            tvSound.isSelected = !isMuted
        }
    }
}
