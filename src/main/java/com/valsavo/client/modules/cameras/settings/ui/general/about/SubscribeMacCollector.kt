/*
 * Applies each UiSettingState to the MAC row: the state configures macItem first, then its value,
 * when present, becomes the row's second text.
 */
package com.valsavo.client.modules.cameras.settings.ui.general.about

import com.valsavo.client.modules.cameras.settings.ui.state.UiSettingState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class SubscribeMacCollector(
    private val scope: CoroutineScope,
    private val aboutCameraFragment: AboutCameraFragment
) : FlowCollector<UiSettingState<*>> {
    override suspend fun emit(value: UiSettingState<*>) {
        value.setupShowLayoutByState(aboutCameraFragment.macItem)

        (value.valueState as String?)?.let {
            // Runs only for a non-null value, so a null valueState keeps the text shown before;
            // valueState must hold a String or null for the cast.
            aboutCameraFragment.macItem.setSecondText(it)
        }
    }
}
