/*
 * Feeds a Boolean flow to PlayButtonCollector only while the activity is at least in the given
 * lifecycle state.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

private suspend fun FenrofenMonitorActivityTablet.subscribePlayButton(
    activity: AppCompatActivity,
    state: Lifecycle.State,
    flow: Flow<Boolean>
) {
    // Collection is cancelled when the lifecycle drops below that state and starts over on
    // re-entry, and this call suspends until the activity is destroyed.
    activity.repeatOnLifecycle(state) {
        flow.collect(PlayButtonCollector(this, this@subscribePlayButton))
    }
}
