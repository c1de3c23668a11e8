/*
 * Applies each emitted UiSettingState to the fragment's model item: the state first adjusts the
 * item's layout, then a non-null String value becomes its second text.
 */
package com.valsavo.client.modules.cameras.settings.ui.general.about

import com.valsavo.client.modules.cameras.settings.ui.state.UiSettingState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class ModelStateCollector<T>(
    private val scope: CoroutineScope,
    private val aboutFragment: AboutCameraFragment
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val state = value as UiSettingState<*>

        state.setupShowLayoutByState(aboutFragment.modelItem)

        // A null value keeps the previous second text, and a non-String value throws
        // ClassCastException.
        val text = state.valueState as String?
        text?.let { aboutFragment.modelItem.setSecondText(it) }
    }
}
