/*
 * Restores the gesture view to unzoomed size at the origin when it is zoomed in.
 */
package com.valsavo.client.modules.iot.intercoms.intercomwatch

class GestureResetAction(
    private val activity: IntercomWatchActivity
) : () -> Unit {
    override fun invoke() {
        val viewGesture = activity.gestureDetector.getViewGesture() ?: return
        // Only scaleX is checked: a view at scale 1 or below keeps its position too.
        if (viewGesture.scaleX > 1) {
            viewGesture.apply {
                scaleX = 1f
                scaleY = 1f
                x = 0f
                y = 0f
            }
        }
    }
}
