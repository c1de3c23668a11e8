/*
 * Runs comeback-position setting states through a ComebackPositionCollector while the Fragment's
 * lifecycle is at least the given state.
 */
package com.valsavo.client.modules.cameras.settings.ui.video

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.valsavo.client.modules.cameras.settings.ui.state.UiSettingState
import kotlinx.coroutines.flow.Flow

suspend fun Fragment.collectComebackPosition(
    state: Lifecycle.State,
    stateFlow: Flow<UiSettingState<Int>>,
    videoSettingsFragment: VideoSettingsFragment
) = repeatOnLifecycle(state) {
    // Each time the lifecycle reaches state again, a new collector is built with the
    // repeatOnLifecycle scope, and that scope is cancelled when the lifecycle drops below state.
    stateFlow.collect(ComebackPositionCollector(this, videoSettingsFragment))
}
