/*
 * Applies a pinch scale factor to the gesture view, then corrects its position with deltas
 * computed for zero movement.
 */
package com.valsavo.client.modules.iot.intercoms.intercomwatch

import com.valsavo.client.ui.custom.gestures.CustomGestureDetectorWithMode

class GestureScaleAction(
    private val activity: IntercomWatchActivity
) : (Float) -> Unit {
    override fun invoke(scaleFactor: Float) {
        val view = activity.gestureDetector.getViewGesture() ?: return

        // The factor replaces the current scale rather than multiplying it, so 1.5 sets both axes
        // to 1.5.
        view.apply {
            scaleX = scaleFactor
            scaleY = scaleFactor
        }

        // Called with no movement after the new scale is set, so any offset returned comes from
        // the view's changed state.
        val (targetX, targetY) = CustomGestureDetectorWithMode.computeDeltas(
            view,
            0f,
            0f
        )
        view.apply {
            x += targetX
            y += targetY
        }
    }
}
