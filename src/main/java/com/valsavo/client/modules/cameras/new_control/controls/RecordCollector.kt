/*
 * Mirrors a recording flag from the flow onto the fragment's record layout, icon and label by
 * setting their selected state.
 */
package com.valsavo.client.modules.cameras.new_control.controls

import kotlinx.coroutines.CoroutineScope

class RecordCollector(
    private val scope: CoroutineScope,
    private val fragment: ControlFragment,
) : kotlinx.coroutines.flow.FlowCollector<Any?> {
    
    override suspend fun emit(value: Any?) {
        // A null or non-Boolean value makes this cast throw, and the exception propagates out of
        // collect.
        val isRecording = value as Boolean
        with(fragment.binding.buttonsLay) {
            layRec.isSelected = isRecording
            controlRecIc.isSelected = isRecording
            tvRec.isSelected = isRecording
        }
    }
}
