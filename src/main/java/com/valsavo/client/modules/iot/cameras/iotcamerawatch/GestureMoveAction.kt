package com.valsavo.client.modules.iot.cameras.iotcamerawatch

import com.valsavo.client.ui.custom.gestures.CustomGestureDetectorWithMode

/**
 * Moves the gesture's view by deltas computed from (p1, p2); does nothing when no view is set.
 */
internal class GestureMoveAction(private val activity: IOTCameraWatchActivity) :
    Function2<Float, Float, Unit> {
    override fun invoke(p1: Float, p2: Float) {
        val viewGesture = activity.gestureDetector.getViewGesture() ?: return
        val (dX, dY) = CustomGestureDetectorWithMode.computeDeltas(viewGesture, p1, p2)
        viewGesture.x += dX
        viewGesture.y += dY
    }
}
