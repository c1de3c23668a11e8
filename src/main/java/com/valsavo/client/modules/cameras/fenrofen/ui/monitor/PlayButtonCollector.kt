/*
 * Applies each Boolean from the flow to the pause button's selected flag, then replaces the
 * monitor's hideControlsJob.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class PlayButtonCollector(
    private val scope: CoroutineScope,
    private val activity: FenrofenMonitorActivity
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        activity.playerBinding.ivPause.isSelected = value
        // restart the job that follows a play/pause change
        activity.hideControlsJob?.cancel()
        // The old job is cancelled above before its reference is overwritten here.
        activity.hideControlsJob = activity.getHiddePlayPauseJob()
    }
}
