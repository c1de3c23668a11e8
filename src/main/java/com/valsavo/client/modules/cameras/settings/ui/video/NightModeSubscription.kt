/*
 * Runs collectNightMode against the flow inside repeatOnLifecycle, so collection starts when the
 * fragment reaches minActiveState, is cancelled when it drops below, and starts again on return.
 */
package com.valsavo.client.modules.cameras.settings.ui.video

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.valsavo.client.modules.cameras.settings.ui.state.UiSettingState
import kotlinx.coroutines.flow.Flow

internal suspend fun Fragment.subscribeNightModeOnLifecycle(
    minActiveState: Lifecycle.State,
    flow: Flow<UiSettingState<Int>>,
    fragment: VideoSettingsFragment,
) {
    repeatOnLifecycle(minActiveState) { collectNightMode(flow, fragment) }
}
