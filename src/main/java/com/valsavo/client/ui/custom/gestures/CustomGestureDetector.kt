/*
 * Turns raw touch events into pan, pinch-zoom, double-tap, single-tap and swipe callbacks, and
 * keeps the zoom level the pinch builds up. handleTouchEvents gives each event to a scale detector
 * first and passes it to a gesture detector only when the scale detector is not taken as handling
 * it. Both inner listeners read and write the same two scale fields, which a double tap or
 * onConfigurationChanged resets. computeDeltas trims a pan so the view's offset stays within half
 * the size its scaling adds on each axis.
 */
package com.valsavo.client.ui.custom.gestures

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import kotlin.math.abs

class CustomGestureDetector(
    context: Context,
    listener: Listener
) {

    private val gestureDetector = GestureDetector(
        context, CustomDetectorListener(
            onScroll = { distanceX, distanceY ->
                listener.onScroll.invoke(distanceX, distanceY)
            },
            onDoubleTap = {
                listener.onDoubleTap.invoke()
            },
            onSingleTap = {
                listener.onSingleTap?.invoke()
            },
            rotateHorizontal = { isLeft ->
                listener.rotateHorizontal?.invoke(isLeft)
            },
            rotateVertical = { isTop ->
                listener.rotateVertical?.invoke(isTop)
            }
        )
    )
    private val scaleGestureDetector = ScaleGestureDetector(
        context, CustomScaleDetectorListener{ scaleFactor ->
            listener.onScale.invoke(scaleFactor)
        }
    )

    /**
     * These hold the cumulative zoom, kept between 1 and 10, and the detector factor from the
     * previous onScale call. Both inner listeners share them.
     */
    var mScaleFactor = 1.0f
    var mLastScaleFactor = 1.0f

    fun handleTouchEvents(event: MotionEvent): Boolean {
        // An event counts as part of a pinch when the scale detector's return value equals its
        // in-progress flag. In that case the gesture detector never sees the event, so taps,
        // scrolls and flings are detected only outside that case.
        val isScaleEvent = scaleGestureDetector.onTouchEvent(event) == scaleGestureDetector.isInProgress

        return if (isScaleEvent)
            true
        else
            gestureDetector.onTouchEvent(event)
    }

    /**
     * Resets both the stored zoom and the view's position and scale, so the two agree again at 1.
     */
    fun onConfigurationChanged(view: View) {
        mScaleFactor = 1.0f
        mLastScaleFactor = 1.0f
        view.x = 0f
        view.y = 0f
        view.scaleX = 1f
        view.scaleY = 1f
    }

    private inner class CustomScaleDetectorListener(private val onScale: (scaleFactor: Float)-> Unit)
        : ScaleGestureDetector.SimpleOnScaleGestureListener()
    {
        override fun onScale(detector: ScaleGestureDetector): Boolean {

            // Only the change since the last factor is applied, amplified by the coefficients.
            // With a last factor of 1.0 and a new one of 1.2, a zoom of 1.0 becomes 1.22. A next
            // factor of 1.1 then subtracts 0.1 × 2.1 = 0.21, giving 1.01. An equal factor leaves
            // the zoom unchanged.
            if (detector.scaleFactor > mLastScaleFactor) {
                mScaleFactor += ((detector.scaleFactor - mLastScaleFactor) * SCALE_COEF_IN)
            } else if (detector.scaleFactor < mLastScaleFactor) {
                mScaleFactor -= ((mLastScaleFactor - detector.scaleFactor) * SCALE_COEF_OUT)
            }

            mLastScaleFactor = detector.scaleFactor

            // Clamps to the range 1 to 10, so the zoom never drops below the unscaled size.
            mScaleFactor = 1.0f.coerceAtLeast(mScaleFactor.coerceAtMost(10.0f))

            onScale.invoke(mScaleFactor)
            return super.onScale(detector)
        }

        override fun onScaleEnd(detector: ScaleGestureDetector) {
            super.onScaleEnd(detector)
            // The next pinch then compares its first factor against 1 rather than against the last
            // value of this one.
            mLastScaleFactor = 1.0f
        }
    }


    private inner class CustomDetectorListener(
        private val onScroll: (distanceX: Float, distanceY: Float) -> Unit,
        private val onDoubleTap: () -> Unit,
        private val onSingleTap: (() -> Unit)?,
        private val rotateHorizontal: ((isLeft: Boolean) -> Unit)?,
        private val rotateVertical: ((isTop: Boolean) -> Unit)?,
    ) : GestureDetector.SimpleOnGestureListener() {

        /**
         * This callback fires for the down, move and up events of a double tap; the reset and
         * onDoubleTap run only on the down event, once per gesture.
         */
        override fun onDoubleTapEvent(e: MotionEvent): Boolean {
            if (e.actionMasked == MotionEvent.ACTION_DOWN) {
                // reset zoom
                mScaleFactor = 1.0f
                mLastScaleFactor = 1.0f

                onDoubleTap.invoke()
            }
            return super.onDoubleTapEvent(e)
        }


        override fun onFling(
            e1: MotionEvent?,
            e2: MotionEvent,
            velocityX: Float,
            velocityY: Float
        ): Boolean {
            // Without a start event no direction can be measured, so the default handling runs.
            if (e1 == null) {
                return super.onFling(e1, e2, velocityX, velocityY)
            }

            val differenceX = e2.x - e1.x
            val differenceY = e2.y - e1.y
            // A horizontal swipe needs more x travel than y travel, with both distance and
            // velocity above 75. For example, start x 100, end x 300, a y change of 20 and
            // velocityX 500 give rotateHorizontal(true). Equal x and y travel matches neither
            // branch.
            return if (abs(differenceY) < abs(differenceX) &&
                abs(differenceX) > SWIPE_DISTANCE_THRESHOLD &&
                abs(velocityX) > SWIPE_VELOCITY_THRESHOLD
            ) {
                // isLeft is true when the finger moved toward larger x; isTop below is true when
                // it moved toward larger y.
                rotateHorizontal?.invoke(differenceX > 0)
                true
            } else if (
                abs(differenceY) > abs(differenceX) &&
                abs(differenceY) > SWIPE_DISTANCE_THRESHOLD &&
                abs(velocityY) > SWIPE_VELOCITY_THRESHOLD
                ) {
                rotateVertical?.invoke(differenceY > 0)
                true
            } else {
                super.onFling(e1, e2, velocityX, velocityY)
            }
        }


        override fun onScroll(
            e1: MotionEvent?,
            e2: MotionEvent,
            distanceX: Float,
            distanceY: Float
        ): Boolean {
            if (e2.pointerCount > 1) {
                // Two-finger moves belong to the pinch, so they are not reported as pans.
                return false // Check if more than one pointer (multi-touch)
            }

            onScroll(distanceX, distanceY)
            return super.onScroll(e1, e2, distanceX, distanceY)
        }

        /**
         * GestureDetector calls this only after no second tap has followed, so a double tap never
         * also reports a single tap.
         */
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            onSingleTap?.invoke()
            return super.onSingleTapConfirmed(e)
        }
    }


    /**
     * Only onScroll, onScale and onDoubleTap are required. The nullable callbacks default to null
     * and are invoked with ?., so leaving one out simply ignores that gesture.
     */
    data class Listener(
        val onScroll: (distanceX: Float, distanceY: Float) -> Unit,
        val onScale: (scaleFactor: Float) -> Unit,
        val onDoubleTap: () -> Unit,
        val onSingleTap: (() -> Unit)? = null,
        val rotateHorizontal: ((isLeft: Boolean) -> Unit)? = null,
        val rotateVertical: ((isTop: Boolean) -> Unit)? = null,
    )

    companion object {
        /**
         * Zooming in adds 1.1 times the factor change, while zooming out subtracts 2.1 times it,
         * so shrinking responds faster.
         */
        private const val SCALE_COEF_IN = 1.1F
        private const val SCALE_COEF_OUT = 2.1F

        private const val SWIPE_VELOCITY_THRESHOLD = 75
        private const val SWIPE_DISTANCE_THRESHOLD = 75

        /**
         * Returns the amount to add to the view's x and y for a scroll of tx, ty, negated and then
         * trimmed so x stays within plus or minus half of extraWidth, the width that scaling adds;
         * y is handled the same way. For example, width 100 and scaleX 2 give extraWidth 100 and
         * bounds of ±50, so x 40 with tx -30 would reach 70, and dX becomes 10. At scale 1 the
         * bounds are 0, which pulls the view back to 0.
         */
        fun computeDeltas(view: View, tx: Float, ty: Float): Pair<Float, Float> {
            val extraWidth = view.measuredWidth * view.scaleX - view.measuredWidth
            val extraHeight = view.measuredHeight * view.scaleY - view.measuredHeight
            val currentX = view.x
            val currentY = view.y
            var dX = -tx
            var dY = -ty

            val newX = currentX + dX
            // testing left and right position
            if (newX > extraWidth / 2) {
                dX = extraWidth / 2 - currentX
            } else if (newX < -extraWidth / 2) {
                dX = -(currentX + extraWidth / 2)
            }

            val newY = currentY + dY
            // testing top and bottom position
            if (newY > extraHeight / 2) {
                dY = extraHeight / 2 - currentY
            } else if (newY < -extraHeight / 2) {
                dY = -(currentY + extraHeight / 2)
            }
            return Pair(dX, dY)
        }
    }
}
