/*
 * On tap, runs fadeScaleVisibility on the video controls unless online is false, then restarts or
 * cancels hideControlsJob depending on whether the controls are visible.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

import androidx.core.view.isVisible

import com.valsavo.client.utils.fadeScaleVisibility

class ToggleControls(
    private val activity: FenrofenMonitorActivity,
) : () -> Unit {

    override fun invoke() {
        // A null online value counts as online.
        if (activity.viewModel.online.value != false) {
            with(activity.playerBinding) {
                videoControls.fadeScaleVisibility()
                if (videoControls.isVisible) {
                    activity.hideControlsJob?.cancel()
                    activity.hideControlsJob = activity.getHiddePlayPauseJob()
                } else {
                    activity.hideControlsJob?.cancel()
                }
            }
        }
    }
}
