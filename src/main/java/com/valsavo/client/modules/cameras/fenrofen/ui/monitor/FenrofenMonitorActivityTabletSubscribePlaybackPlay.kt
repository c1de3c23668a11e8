/*
 * Feeds a Boolean flow to PlaybackPlayCollector only while the activity is at least in the given
 * lifecycle state.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

private suspend fun FenrofenMonitorActivityTablet.subscribePlaybackPlay(
    activity: AppCompatActivity,
    state: Lifecycle.State,
    flow: Flow<Boolean>
) {
    activity.repeatOnLifecycle(state) {
        // The collector gets the block's scope, which is cancelled whenever the lifecycle falls
        // below the state.
        flow.collect(PlaybackPlayCollector(this, this@subscribePlaybackPlay))
    }
}
