/*
 * Applies each emitted UiSettingState to the fragment's network name row: setupShowLayoutByState
 * receives the row first, then the row's second text is set from the state's String value.
 */
package com.valsavo.client.modules.cameras.settings.ui.general.about

import com.valsavo.client.modules.cameras.settings.ui.state.UiSettingState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class NetworkNameCollector<T>(
    private val scope: CoroutineScope,
    private val fragment: AboutCameraFragment
) : FlowCollector<T> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: T) {
        value as UiSettingState<*>
        value.setupShowLayoutByState(fragment.networkNameItem)

        // A null value leaves the previously shown text in place; a non-String value throws.
        val networkName = value.valueState as String?
        networkName?.let { fragment.networkNameItem.setSecondText(it) }
    }
}
