/*
 * Keeps the noise switch and sensitivity rows in step with a Boolean setting flow, collecting only
 * while the fragment is at least in the given lifecycle state.
 */
package com.valsavo.client.modules.cameras.settings.ui.security

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.valsavo.client.modules.cameras.settings.ui.state.UiSettingState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect

private suspend inline fun SecuritySettingsFragment.launchNoiseSensorCollection(
    fragment: Fragment,
    state: Lifecycle.State,
    flow: Flow<UiSettingState<Boolean>>,
) {
    fragment.repeatOnLifecycle(state) {
        flow.collect {
            it.setupShowLayoutByState(noiseSensitivityItem)
            it.setupShowLayoutByState(noiseSwitchItem)

            // A null value leaves the switch and sensitivity visibility unchanged, so only the
            // show-layout state is applied.
            it.valueState?.let { isActive ->
                noiseSwitchItem.checked = isActive
                setNoiseSensitivityVisibility(isActive)
            }
        }
    }
}
