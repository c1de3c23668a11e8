/*
 * Applies a pinch scale through the view model, then recomputes the surface position so its offset
 * fits the new size.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

import com.valsavo.client.ui.custom.gestures.CustomGestureDetector

class ScaleGestureAction(private val tablet: FenrofenMonitorActivityTablet) : (Float) -> Unit {

    override fun invoke(scale: Float) {
        tablet.viewModel.scalePlayer(scale)
        // Zero drag is passed so that only the correction from the new scale is applied; this must
        // run after scalePlayer.
        val (translateX, translateY) = CustomGestureDetector.computeDeltas(
            tablet.videoSurfaceView, 0f, 0f
        )
        tablet.videoSurfaceView.x += translateX
        tablet.videoSurfaceView.y += translateY
    }
}
