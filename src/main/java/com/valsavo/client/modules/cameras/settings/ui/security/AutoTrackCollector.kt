/*
 * Keeps the auto-track switch in step with a settings flow. collectAutoTrack starts collecting
 * each time the fragment reaches minActiveState, stops when it falls below, and passes every value
 * to a new AutoTrackCollector.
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
 * Applies the auto-track setting state to the auto-track switch.
 */
class AutoTrackCollector(coroutineScope: CoroutineScope, fragment: com.valsavo.client.modules.cameras.settings.ui.security.SecuritySettingsFragment) : FlowCollector<Any?> {
    private val scope = coroutineScope
    private val fragment = fragment
    override suspend fun emit(value: Any?) {
        // Every emitted value must be a UiSettingState, or the cast throws ClassCastException.
        val uiState = value as UiSettingState<*>
        uiState.setupShowLayoutByState(fragment.autoTrackItem)
        // The layout is updated first. A null value still shows or hides the switch but leaves its
        // checked flag unchanged.
        val state = uiState.valueState as Boolean? ?: return
        fragment.autoTrackItem.checked = state
    }
}

suspend fun collectAutoTrack(
    Fragment: Fragment,
    minActiveState: Lifecycle.State,
    flow: Flow<Any?>,
    settings: com.valsavo.client.modules.cameras.settings.ui.security.SecuritySettingsFragment,
) {
    Fragment.repeatOnLifecycle(minActiveState) {
        flow.collect(AutoTrackCollector(this, settings))
    }
}
