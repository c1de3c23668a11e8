/*
 * Runs a PlaybackPlayCollector on the Boolean flow only while the owner's lifecycle is at least
 * minActiveState.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import kotlinx.coroutines.flow.Flow

class PlaybackPlayLauncher(
    private val owner: AppCompatActivity,
    private val minActiveState: Lifecycle.State,
    private val flow: Flow<Boolean>,
    private val activity: FenrofenMonitorActivity,
) {

    suspend fun collect() {
        // Collection is cancelled below that state, and a new collector restarts it on return.
        // This call suspends until the owner is destroyed.
        owner.repeatOnLifecycle(minActiveState) {
            flow.collect(PlaybackPlayCollector(this, activity))
        }
    }

}
