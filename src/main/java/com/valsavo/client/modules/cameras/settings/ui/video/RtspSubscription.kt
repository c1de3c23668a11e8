/*
 * Feeds the RTSP setting flow into an RtspStateCollector, either directly in the calling scope or
 * restarted with the fragment lifecycle.
 */
package com.valsavo.client.modules.cameras.settings.ui.video

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.valsavo.client.modules.cameras.settings.ui.state.UiSettingState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

internal suspend fun CoroutineScope.collectRtspStates(
    flow: Flow<UiSettingState<*>>,
    fragment: VideoSettingsFragment,
) {
    // Suspends until the flow completes or the scope is cancelled, and builds a new collector on
    // every call.
    flow.collect(RtspStateCollector(this, fragment))
}

internal suspend fun Fragment.subscribeRtspOnLifecycle(
    minActiveState: Lifecycle.State,
    flow: Flow<UiSettingState<*>>,
    fragment: VideoSettingsFragment,
) {
    // Each time the lifecycle re-enters minActiveState, this block is relaunched and collects from
    // scratch.
    repeatOnLifecycle(minActiveState) { collectRtspStates(flow, fragment) }
}
