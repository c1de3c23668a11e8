/*
 * Applies each emitted setting state to the fragment's control center item: it first updates the
 * item's layout from the state, then installs a click listener that carries the current Boolean
 * value.
 */
package com.valsavo.client.modules.cameras.settings.ui.record

import com.valsavo.client.modules.cameras.settings.ui.state.UiSettingState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class ControlCenterStateCollector<T>(
    private val scope: CoroutineScope,
    private val fragment: RecordSettingsFragment,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Any emission that is not a UiSettingState throws ClassCastException.
        val uiSetting = value as UiSettingState<*>
        uiSetting.setupShowLayoutByState(fragment.recordControlCenterItem)

        // When valueState is null, return leaves emit before setOnClickListener runs, so the
        // previous listener stays in place.
        fragment.recordControlCenterItem.setOnClickListener(
            CloudEnabledClickListener(
                fragment,
                (uiSetting.valueState as Boolean?) ?: return,
            )
        )
    }
}
