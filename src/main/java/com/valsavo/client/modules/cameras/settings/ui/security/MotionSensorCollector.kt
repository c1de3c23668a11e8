/*
 * Applies each motion sensor setting state to the security fragment. It first sets layout
 * visibility on the switch and sensitivity items, then applies the switch value and the items that
 * depend on it.
 */
package com.valsavo.client.modules.cameras.settings.ui.security

import com.valsavo.client.modules.cameras.settings.ui.state.UiSettingState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class MotionSensorCollector(
    private val scope: CoroutineScope,
    private val fragment: SecuritySettingsFragment
) : FlowCollector<UiSettingState<*>> {

    override suspend fun emit(value: UiSettingState<*>) {
        value.setupShowLayoutByState(fragment.motionSwitchItem)
        value.setupShowLayoutByState(fragment.motionSensitivityItem)
        (value.valueState as Boolean?)
            ?.let {
                // Runs only for a non-null Boolean value; a null state leaves the switch and its
                // dependent items unchanged.
                fragment.motionSwitchItem.checked = it
                fragment.setMotionSensitivityVisibility(it) {
                    // Keeps the sensitivity item's alpha the same as the switch item's alpha.
                    fragment.motionSensitivityItem.alpha = fragment.motionSwitchItem.alpha
                }
                // With motion detection off the detection zone is disabled and dimmed
                if (!it) {
                    fragment.detectionZoneItem.setSwitchEnabled(false)
                    fragment.detectionZoneItem.alpha = 0.5f
                }
            }
    }
}
