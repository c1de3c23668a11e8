/*
 * Applies each emitted UiSettingState to the serial number row by passing the row to
 * setupShowLayoutByState, then setting a non-null string value as the row's second text.
 */
package com.valsavo.client.modules.cameras.settings.ui.general.about

import com.valsavo.client.modules.cameras.settings.ui.state.UiSettingState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class SerialNumberCollector(
    private val scope: CoroutineScope,
    private val fragment: AboutCameraFragment
) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val state = value as UiSettingState<*>
        state.setupShowLayoutByState(fragment.serialNumberItem)
        (state.valueState as String?)?.let { newText ->
            fragment.serialNumberItem.setSecondText(newText)
        }
    }
}
