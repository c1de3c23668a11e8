package com.valsavo.client.modules.iot.cameras.iotcamerawatch

import com.valsavo.client.ui.custom.gestures.CustomGestureDetectorWithMode

/**
 * Moves the gesture's view by deltas computed from (tx, ty); does nothing when no view is set.
 */
internal class GestureMoveAction(private val activity: IOTCameraWatchActivity) :
    Function2<Float, Float, Unit> {
    override fun invoke(tx: Float, ty: Float) {
        val viewGesture = activity.gestureDetector.getViewGesture() ?: return
        val (dX, dY) = CustomGestureDetectorWithMode.computeDeltas(viewGesture, tx, ty)
        viewGesture.x += dX
        viewGesture.y += dY
    }
}
