/*
 * Collects motion sensor states only while the lifecycle is at least the given state;
 * repeatOnLifecycle cancels collection below that state and restarts it above.
 */
package com.valsavo.client.modules.cameras.settings.ui.security

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.valsavo.client.modules.cameras.settings.ui.state.UiSettingState
import kotlinx.coroutines.flow.Flow

suspend inline fun Fragment.collectMotionSensorOnLifecycle(
    state: Lifecycle.State,
    flow: Flow<UiSettingState<*>>,
    fragment: SecuritySettingsFragment
) = repeatOnLifecycle(state) {
    flow.collectMotionSensor(this, fragment)
}
