/*
 * Collects the day's video list flow into a PlaybackVideosCollector bound to the fragment. It can
 * collect directly in a given scope, or under repeatOnLifecycle, which restarts collection each
 * time the fragment reaches the minimum state.
 */
package com.valsavo.client.modules.cameras.new_control.records

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.valsavo.client.modules.cameras.new_control.records.model.UiVideosListData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

internal suspend fun PlaybackFragment.collectDayVideos(
    scope: CoroutineScope, flow: Flow<UiVideosListData>,
) {
    flow.collect(PlaybackVideosCollector(scope, this))
}


internal suspend fun PlaybackFragment.launchDayVideos(
    fragment: Fragment, minActiveState: Lifecycle.State, flow: Flow<UiVideosListData>,
) {
    // The block is cancelled when the lifecycle drops below minActiveState and runs again with a
    // new scope when the state is reached again, so the flow is collected anew each time.
    fragment.repeatOnLifecycle(minActiveState) {
        collectDayVideos(this, flow)
    }
}
