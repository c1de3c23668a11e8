/*
 * Moves the view currently under gesture control by a drag delta that is first adjusted by the
 * gesture detector.
 */
package com.valsavo.client.modules.iot.intercoms.intercomwatch

import com.valsavo.client.ui.custom.gestures.CustomGestureDetectorWithMode

class GestureMoveAction(
    private val activity: IntercomWatchActivity
) : (Float, Float) -> Unit {
    override fun invoke(dx: Float, dy: Float) {
        // A drag with no gesture view is ignored.
        val view = activity.gestureDetector.getViewGesture() ?: return
        // The pair returned by computeDeltas, not the raw dx and dy, is added to the view's
        // position.
        val (targetX, targetY) = CustomGestureDetectorWithMode.computeDeltas(
            view,
            dx,
            dy
        )

        view.x += targetX
        view.y += targetY
    }
}
