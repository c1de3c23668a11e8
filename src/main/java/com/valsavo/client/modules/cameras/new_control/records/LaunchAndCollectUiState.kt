/*
 * Collects playback view states into the fragment's views only while its lifecycle is at least the
 * given state, restarting collection whenever it comes back to that state.
 */
package com.valsavo.client.modules.cameras.new_control.records

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

suspend fun Fragment.launchAndCollectUiState(
    minActiveState: Lifecycle.State,
    flow: Flow<PlaybackViewModel.ViewState>,
    playbackFragment: PlaybackFragment,
) {
    repeatOnLifecycle(minActiveState) {
        flow.collect(
            PlaybackFragmentUiStateCollector(this, playbackFragment),
        )
    }
}
