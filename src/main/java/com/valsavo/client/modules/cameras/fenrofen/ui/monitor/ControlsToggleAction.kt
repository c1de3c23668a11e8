/*
 * Runs on a tap over the player: it flips the video controls' visibility and keeps at most one
 * pending hide job.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

import android.view.View
import com.valsavo.client.utils.fadeScaleVisibility

class ControlsToggleAction(private val tablet: FenrofenMonitorActivityTablet) : () -> Unit {

    override fun invoke() {
        // Only an explicit false blocks the toggle, so a null online value still lets it through.
        if (tablet.viewModel.online.value == false) return
        tablet.playerBinding.videoControls.fadeScaleVisibility()
        if (tablet.playerBinding.videoControls.visibility == View.VISIBLE) {
            // Cancel the old job before storing its replacement so that two jobs never race.
            tablet.pendingJob?.cancel()
            tablet.pendingJob = tablet.getHiddePlayPauseJob()
        } else {
            tablet.pendingJob?.cancel()
        }
    }
}
