/*
 * Applies each emitted setting state to the fragment's return-focus switch, updating both its
 * shown layout and its checked state.
 */
package com.valsavo.client.modules.cameras.settings.ui.video

import com.valsavo.client.modules.cameras.settings.ui.state.UiSettingState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class ComebackPositionCollector<T>(
    private val scope: CoroutineScope,
    private val fragment: VideoSettingsFragment
) : FlowCollector<T> {

    /**
     * Every value must be a UiSettingState, or the cast throws ClassCastException.
     */
    override suspend fun emit(value: T) {
        (value as UiSettingState<*>).run {
            // The state value may be a Boolean, or an Int where any nonzero counts as checked;
            // other types leave the switch as it is.
            setupShowLayoutByState(fragment.returnFocusSwitch)
            (valueState.let { it as? Boolean ?: (it as? Int)?.let { v -> v != 0 } })?.run { fragment.returnFocusSwitch.checked = this }
        }
    }

}
