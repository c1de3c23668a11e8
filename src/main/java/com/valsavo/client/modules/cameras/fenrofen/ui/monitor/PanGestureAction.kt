/*
 * Moves the video surface by a drag gesture, with offsets adjusted through CustomGestureDetector.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

import com.valsavo.client.ui.custom.gestures.CustomGestureDetector

class PanGestureAction(private val tablet: FenrofenMonitorActivityTablet) : (Float, Float) -> Unit {

    override fun invoke(dx: Float, dy: Float) {
        // The computed deltas are added to the current position rather than assigned, so
        // successive pan events accumulate.
        val (translateX, translateY) = CustomGestureDetector.computeDeltas(
            tablet.videoSurfaceView, dx, dy
        )
        tablet.videoSurfaceView.x += translateX
        tablet.videoSurfaceView.y += translateY
    }
}
