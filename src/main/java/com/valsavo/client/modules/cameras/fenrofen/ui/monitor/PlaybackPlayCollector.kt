/*
 * Reacts to a Boolean playing state for the monitor screen. On true it replaces the activity's
 * play-toggle job. On every value it hides the current-quality icon while playing and shows it
 * otherwise.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

import android.view.View

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

import timber.log.Timber

class PlaybackPlayCollector(
    private val scope: CoroutineScope,
    private val activity: FenrofenMonitorActivity,
) : FlowCollector<Boolean> {
    override suspend fun emit(it: Boolean) {
        Timber.tag("Fenrofen").d("subscribePlaybackPlay $it")

        if (it) {
            // Restart the job every time playback starts
            activity.playToggleJob?.cancel()
            // Cancelling before overwriting means the previous job is not left running without a
            // reference. A false value leaves any running job as it is.
            activity.playToggleJob = activity.launchPlayToggleJob()
        }
        activity.playerBinding.icQualityCurrent.visibility =
            if (it) View.GONE else View.VISIBLE
    }
}
