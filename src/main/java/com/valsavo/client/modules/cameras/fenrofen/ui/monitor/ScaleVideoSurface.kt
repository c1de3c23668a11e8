/*
 * Applies a pinch scale through the view model, then shifts the video view by what computeDeltas
 * returns for a zero drag.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

import com.valsavo.client.ui.custom.gestures.CustomGestureDetector

class ScaleVideoSurface(
    private val activity: FenrofenMonitorActivity,
) : (Float) -> Unit {

    override fun invoke(newScale: Float) {
        activity.viewModel.scalePlayer(newScale)

        // The raw deltas are zero, so any movement here comes from computeDeltas alone.
        val (dx, dy) = CustomGestureDetector.computeDeltas(
            activity.videoSurfaceView,
            0f,
            0f
        )
        with(activity.videoSurfaceView) {
            x += dx
            y += dy
        }
    }
}
