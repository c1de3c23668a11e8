/*
 * Drives the detection zone switch and its edit item from a settings flow while the fragment is at
 * least minActiveState. Each value is applied only if the motion switch is checked at that moment.
 * Otherwise the collector drops it without storing it, so a later emission is needed after motion
 * is turned on.
 */
package com.valsavo.client.modules.cameras.settings.ui.security

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.valsavo.client.modules.cameras.settings.ui.state.UiSettingState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Applies the detection zone state to its switch and edit item, only while the motion
 * switch is on.
 */
class DetectionZoneCollector(coroutineScope: CoroutineScope, fragment: com.valsavo.client.modules.cameras.settings.ui.security.SecuritySettingsFragment) : FlowCollector<Any?> {
    private val scope = coroutineScope
    private val fragment = fragment
    override suspend fun emit(value: Any?) {
        val uiState = value as UiSettingState<*>
        if (fragment.motionSwitchItem.checked) {
            uiState.setupShowLayoutByState(fragment.detectionZoneItem)
            uiState.setupShowLayoutByState(fragment.editDetectionZoneItem)
            // A null value ends the update after the layout step, leaving the checked flag and the
            // zone visibility as they were.
            val state = uiState.valueState as Boolean? ?: return

            fragment.detectionZoneItem.checked = state
            // The zone's visibility follows the same boolean as the switch, so a false value
            // unchecks the switch and hides the zone together.
            fragment.setDetectionZoneVisibility(state)
        }
    }
}

suspend fun collectDetectionZone(
    Fragment: Fragment,
    minActiveState: Lifecycle.State,
    flow: Flow<Any?>,
    settings: com.valsavo.client.modules.cameras.settings.ui.security.SecuritySettingsFragment,
) {
    Fragment.repeatOnLifecycle(minActiveState) {
        flow.collect(DetectionZoneCollector(this, settings))
    }
}
