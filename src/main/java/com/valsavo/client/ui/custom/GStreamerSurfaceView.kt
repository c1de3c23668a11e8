/*
 * Provides a SurfaceView for video output, plus a nested touch listener that turns flings into
 * four-direction swipe callbacks. The listener passes every touch event to a GestureDetector. Its
 * onFling compares how far the finger travelled on each axis and calls the matching open onSwipe
 * method, which subclasses override.
 */
package com.valsavo.client.ui.custom

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.SurfaceView
import android.view.View
import kotlin.math.abs

/**
 * Surface a camera stream is drawn on.
 */
class GStreamerSurfaceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SurfaceView(context, attrs) {

    /**
     * Touch listener that reports flings as swipes in one of four directions; the direction is the
     * axis the finger moved farther along.
     */
    open class OnSwipeTouchListener(context: Context) : View.OnTouchListener {

        private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            // Claiming the down event makes onTouch return true for it, so the view keeps
            // receiving the move and up events that the fling is built from.
            override fun onDown(e: MotionEvent): Boolean = true

            override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
                // Without the start event there is no distance to measure, so the fling is
                // ignored.
                val start = e1 ?: return false
                val diffX = e2.x - start.x
                val diffY = e2.y - start.y
                // Example: a move 150 px right and 40 px down counts as horizontal, and with
                // enough speed calls onSwipeRight.
                if (abs(diffX) > abs(diffY)) {
                    if (abs(diffX) > SWIPE_THRESHOLD && abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                        if (diffX > 0) onSwipeRight() else onSwipeLeft()
                        return true
                    }
                } else if (abs(diffY) > SWIPE_THRESHOLD && abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
                    if (diffY > 0) onSwipeBottom() else onSwipeTop()
                    return true
                }
                return false
            }
        })

        @SuppressLint("ClickableViewAccessibility")
        override fun onTouch(v: View, event: MotionEvent): Boolean = gestureDetector.onTouchEvent(event)

        open fun onSwipeRight() {}

        open fun onSwipeLeft() {}

        open fun onSwipeTop() {}

        open fun onSwipeBottom() {}

        private companion object {
            /**
             * Both limits are raw pixels and pixels per second, not scaled by screen density.
             */
            const val SWIPE_THRESHOLD = 100
            const val SWIPE_VELOCITY_THRESHOLD = 100
        }
    }
}
