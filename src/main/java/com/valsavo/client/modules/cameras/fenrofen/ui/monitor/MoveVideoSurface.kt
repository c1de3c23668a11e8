/*
 * Pans the video surface view by a drag gesture, as a function object that takes the raw deltas.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

import com.valsavo.client.ui.custom.gestures.CustomGestureDetector

class MoveVideoSurface(
    private val activity: FenrofenMonitorActivity,
) : (Float, Float) -> Unit {

    override fun invoke(deltaX: Float, deltaY: Float) {
        val (dx, dy) = CustomGestureDetector.computeDeltas(
            activity.videoSurfaceView,
            deltaX,
            deltaY
        )
        with(activity.videoSurfaceView) {
            // The offsets come from computeDeltas, not from the raw drag values.
            x += dx
            y += dy
        }
    }
}
