/*
 * Applies a pinch scale factor equally on both axes to the gesture view, then shifts the view by
 * deltas from the gesture detector.
 */
package com.valsavo.client.modules.iot.cameras.iotcamerawatch

import com.valsavo.client.ui.custom.gestures.CustomGestureDetectorWithMode

internal class GestureScaleAction(private val activity: IOTCameraWatchActivity) : (Float) -> Unit {
    override fun invoke(scaleFactor: Float) {
        val viewGesture = activity.gestureDetector.getViewGesture() ?: return
        viewGesture.scaleX = scaleFactor
        viewGesture.scaleY = scaleFactor
        // Deltas are taken after the new scale is set, with zero translation input.
        val (dX, dY) = CustomGestureDetectorWithMode.computeDeltas(viewGesture, 0.0f, 0.0f)
        viewGesture.x += dX
        viewGesture.y += dY
    }
}
