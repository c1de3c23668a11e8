/*
 * Runs the noise-sensitivity flow collection only while the given fragment's lifecycle is at least
 * the given state, restarting it each time that state is reached again.
 */
package com.valsavo.client.modules.cameras.settings.ui.security

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.valsavo.client.modules.cameras.settings.ui.state.UiSettingState
import kotlinx.coroutines.flow.Flow

private suspend inline fun SecuritySettingsFragment.launchNoiseSensitivityCollection(
    fragment: Fragment,
    state: Lifecycle.State,
    flow: Flow<UiSettingState<*>>,
) {
    fragment.repeatOnLifecycle(state) {
        // Passes the repeating block's scope and the settings fragment receiver, not the fragment
        // argument.
        flow.collectNoiseSensitivity(this, this@launchNoiseSensitivityCollection)
    }
}
