/*
 * Undoes zoom on the gesture view, restoring unit scale and the origin position; with no view,
 * nothing happens.
 */
package com.valsavo.client.modules.iot.cameras.iotcamerawatch

import android.view.View

internal class GestureResetAction(private val activity: IOTCameraWatchActivity) : () -> Unit {
    override fun invoke() {
        val viewGesture: View = activity.gestureDetector.getViewGesture() ?: return
        // Only scaleX is checked, so a view at scale one or below keeps its current position.
        if (viewGesture.scaleX > 1.0f) {
            viewGesture.scaleX = 1.0f
            viewGesture.scaleY = 1.0f
            viewGesture.x = 0.0f
            viewGesture.y = 0.0f
        }
    }
}
