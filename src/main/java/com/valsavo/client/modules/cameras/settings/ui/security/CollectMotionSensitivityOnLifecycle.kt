/*
 * Collects motion sensitivity states only while the lifecycle is at least the given state, and
 * restarts collection each time it returns there.
 */
package com.valsavo.client.modules.cameras.settings.ui.security

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.valsavo.client.modules.cameras.settings.ui.state.UiSettingState
import kotlinx.coroutines.flow.Flow

suspend inline fun Fragment.collectMotionSensitivityOnLifecycle(
    state: Lifecycle.State,
    flow: Flow<UiSettingState<*>>,
    fragment: SecuritySettingsFragment
) = repeatOnLifecycle(state) {
    // Each restart gets its own scope, which is passed on to the collector.
    flow.collectMotionSensitivity(this, fragment)
}
