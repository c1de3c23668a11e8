/*
 * Collects new-video updates, each a PlaybackVideoFile paired with an Int, only while the
 * lifecycle is at least minState, and restarts collection each time it returns.
 */
package com.valsavo.client.modules.cameras.new_control.records

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.valsavo.client.modules.cameras.new_control.records.model.PlaybackVideoFile
import kotlinx.coroutines.flow.Flow

private suspend fun PlaybackFragment.subscribeNewVideosUpdate(
    minState: Lifecycle.State,
    flow: Flow<Pair<PlaybackVideoFile, Int>>,
) = repeatOnLifecycle(minState) {
    collectNewVideosUpdate(this, flow)
}
