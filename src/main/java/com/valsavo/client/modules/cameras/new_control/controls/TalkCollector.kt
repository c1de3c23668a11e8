/*
 * Mirrors a Boolean microphone state from a collected flow onto the mic layout, icon and label
 * selection state of the camera control screen.
 */
package com.valsavo.client.modules.cameras.new_control.controls

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class TalkCollector(
    private val scope: CoroutineScope,
    private val controlFragment: ControlFragment
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        with(controlFragment.binding.buttonsLay) {
            // Обновляем статус кнопки микрофона
            layMic.isSelected = value
            // Icon and label take the layout's value, so every emission leaves all three showing
            // one state.
            controlMicIc.isSelected = value
            tvMic.isSelected = value
        }
    }
}
