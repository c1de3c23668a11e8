/*
 * Mirrors a settings state flow onto the LED switch, updating its layout and its checked state on
 * each emission.
 */
package com.valsavo.client.modules.cameras.settings.ui.general

import com.valsavo.client.modules.cameras.settings.ui.state.UiSettingState
import kotlinx.coroutines.flow.Flow

class LedEnabledCollector(
    private val flow: Flow<UiSettingState<*>>,
    private val fragment: GeneralSettingsFragment
) {
    suspend fun collect() {
        // A null value leaves the switch's checked state as it was.
        flow.collect { state ->
            state.setupShowLayoutByState(fragment.ledSwitch)
            (state.valueState as Boolean?)?.let {
                fragment.ledSwitch.checked = it
            }
        }
    }
}
