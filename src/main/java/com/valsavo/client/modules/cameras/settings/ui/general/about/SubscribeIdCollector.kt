/*
 * Applies each setting state to the fragment's virtual ID row, first setting up its layout by
 * state and then setting its second text. The payload must be a String or null, because any other
 * type makes the cast throw.
 */
package com.valsavo.client.modules.cameras.settings.ui.general.about

import com.valsavo.client.modules.cameras.settings.ui.state.UiSettingState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class SubscribeIdCollector(
    private val scope: CoroutineScope,
    private val fragment: AboutCameraFragment,
) : FlowCollector<UiSettingState<*>> {

    override suspend fun emit(value: UiSettingState<*>) {
        value.setupShowLayoutByState(fragment.virtualIdItem)
        // Only overwrite the shown text when the state carries a value
        val valueState = value.valueState as String?
        if (valueState != null) {
            // When the value is null this step is skipped, so the row keeps the text it showed
            // before.
            fragment.virtualIdItem.setSecondText(valueState)
        }
    }
}
