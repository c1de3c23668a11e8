/*
 * Feeds the video color setting flow into a VideoColorStateCollector, either directly in the
 * calling scope or under repeatOnLifecycle tied to the fragment.
 */
package com.valsavo.client.modules.cameras.settings.ui.video

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.valsavo.client.modules.cameras.settings.ui.state.UiSettingState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

internal suspend fun CoroutineScope.collectVideoColorStates(
    flow: Flow<UiSettingState<*>>,
    fragment: VideoSettingsFragment,
) {
    // Suspends until the flow completes or the scope is cancelled, and builds a fresh collector on
    // every call.
    flow.collect(VideoColorStateCollector(this, fragment))
}

internal suspend fun Fragment.subscribeVideoColorOnLifecycle(
    minActiveState: Lifecycle.State,
    flow: Flow<UiSettingState<*>>,
    fragment: VideoSettingsFragment,
) {
    // Collection is cancelled when the lifecycle falls below minActiveState and relaunched when it
    // returns, so the row is refreshed again on each re-entry.
    repeatOnLifecycle(minActiveState) { collectVideoColorStates(flow, fragment) }
}
