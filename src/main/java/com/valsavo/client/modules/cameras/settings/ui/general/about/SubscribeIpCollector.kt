/*
 * Applies each setting state to the fragment's IP row, first setting up its layout by state and
 * then, if a value is present, setting its second text.
 */
package com.valsavo.client.modules.cameras.settings.ui.general.about

import com.valsavo.client.modules.cameras.settings.ui.state.UiSettingState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class SubscribeIpCollector(
    private val scope: CoroutineScope,
    private val fragment: AboutCameraFragment,
) : FlowCollector<UiSettingState<*>> {

    override suspend fun emit(value: UiSettingState<*>) {
        // This runs on every emission, before the value check, so it also runs for states that
        // carry no value.
        value.setupShowLayoutByState(fragment.ipItem)
        // Only overwrite the shown text when the state carries a value
        val valueState = value.valueState as String?
        if (valueState != null) {
            // The cast above needs a String or null payload, or it throws, and a null keeps the
            // earlier text.
            fragment.ipItem.setSecondText(valueState)
        }
    }
}
