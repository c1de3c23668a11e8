/*
 * Turns raw touch events into scroll, pinch-scale, tap, double-tap and swipe callbacks for one
 * weakly held view, and switches that view's parent between three display modes with short scale
 * animations. handleTouchEvents passes each event to a ScaleGestureDetector and then to a
 * GestureDetector. Their inner listeners share the fields mode, zoomLevel, animating, landscape,
 * mScaleFactor and mLastScaleFactor. Gestures change mode only while landscape is true and
 * mScaleFactor is exactly 1. A mode change sets animating, and the change request is ignored while
 * animating is already set. The companion's computeDeltas clamps a pan so a scaled view stays
 * inside its own overflow.
 */
package com.valsavo.client.ui.custom.gestures

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import com.valsavo.client.utils.screenHeight
import com.valsavo.client.utils.screenWidth
import java.lang.ref.WeakReference
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class CustomGestureDetectorWithMode(context: Context, listener: Listener) {
    /**
     * Returns null before setViewGesture has run and after the referenced view has been garbage
     * collected, so every caller uses safe calls.
     */
    fun getViewGesture(): View? = if (::view.isInitialized) view.get() else null
    lateinit var view: WeakReference<View>
    /**
     * Forwards each detected gesture to the matching Listener lambda; the optional ones do nothing
     * when they are null.
     */
    private val gestureDetector =
        GestureDetector(context, CustomDetectorListener(
            onScroll = { x, y -> listener.onScroll.invoke(x, y) },
            onDoubleTap = { listener.onDoubleTap.invoke() },
            onSingleTap = { listener.onSingleTap?.invoke() },
            rotateHorizontal = { isLeft -> listener.rotateHorizontal?.invoke(isLeft) },
            rotateVertical = { isLeft -> listener.rotateVertical?.invoke(isLeft) },
            modeChangeListener = { mode -> listener.modeChangeListener?.invoke(mode) }
        ))
    private val scaleGestureDetector = ScaleGestureDetector(context, CustomScaleDetectorListener(
        onScale = { x -> listener.onScale.invoke(x) },
        modeChangeListener = { mode -> listener.modeChangeListener?.invoke(mode) }
    ))
    /**
     * Cumulative content scale passed to onScale, kept within 1..10; a value of exactly 1 is what
     * allows pinch and double-tap to change mode.
     */
    var mScaleFactor = 1f
    /**
     * Detector scaleFactor from the previous onScale call, reset to 1 when a scale gesture ends,
     * so each step only adds the change since the last event.
     */
    var mLastScaleFactor = mScaleFactor

    /**
     * Set before a mode animation starts and cleared by its end action; while it is true, mode
     * requests and handleScaleEvent do nothing.
     */
    private var animating = false
    private var mode: Mode = Mode.DefaultMode

    fun setViewGesture(view: View) {
        this.view = WeakReference(view)
    }

    /**
     * Обработка всех тач событий на скролл и скейл.
     * */
    fun handleTouchEvents(event: MotionEvent): Boolean =
        scaleGestureDetector.onTouchEvent(event) == scaleGestureDetector.isInProgress ||
            runCatching { gestureDetector.onTouchEvent(event) }.getOrDefault(true)

    /**
     * Written only by onConfigurationChanged; gesture-driven mode switching requires it to be
     * true.
     */
    var landscape: Boolean = false

    // При повороте экрана сбрасываем позиции .x и .y и масштаб.
    fun onConfigurationChanged(landscape: Boolean) {
        this.landscape = landscape
        mScaleFactor = 1f
        mLastScaleFactor = 1f
        getViewGesture()?.x = 0f
        getViewGesture()?.y = 0f
        getViewGesture()?.scaleX = 1f
        getViewGesture()?.scaleY = 1f
        // Also animates the parent back to scale 1, unless another mode animation is still
        // running.
        setDefaultMode()
    }

    fun setDefaultMode() {
        if (animating) return
        animating = true
        mode = Mode.DefaultMode
        animateResetScale()
    }

    /**
     * Pinch-accumulated zoom of the parent, clamped to 0.5..2 and compared with
     * computeMinZoom/computeMaxZoom; the end actions set it to the scale that was actually
     * applied.
     */
    private var zoomLevel: Float = 1f

    private fun animateResetScale() {
        val viewGroup = getParentViewGroup() ?: return
        zoomLevel = 1f
        // ViewPropertyAnimator starts on the next frame without an explicit start call; either end
        // action clears animating.
        viewGroup.animate().scaleX(1f)
            .setInterpolator(DecelerateInterpolator())
            .withEndAction { onResetScaleXEnd() }
            .setDuration(200)
        viewGroup.animate().scaleY(1f)
            .setInterpolator(DecelerateInterpolator())
            .withEndAction { onResetScaleYEnd() }
            .setDuration(200)
    }

    /**
     * Only Y returns to 1, so X keeps the zoom-fit scale and the content looks stretched.
     */
    private fun animateResetScaleY() {
        val viewGroup = getParentViewGroup() ?: return
        viewGroup.animate().scaleY(1f)
            .setInterpolator(DecelerateInterpolator())
            .withEndAction { onResetScaleYOnlyEnd() }
            .setDuration(200)
    }

    private fun onResetScaleXEnd() {
        animating = false
        zoomLevel = 1f
    }

    private fun onResetScaleYEnd() {
        animating = false
        zoomLevel = 1f
    }

    /**
     * Leaves zoomLevel at the zoom-fit factor, so a later pinch continues from that value.
     */
    private fun onResetScaleYOnlyEnd() {
        animating = false
    }

    /**
     * Scales both axes by one factor. Example: landscape screen 2400x1080 and parent 1440x1080
     * give heightZoom 1 and zoomFactor 2400/1440 ≈ 1.67.
     */
    private fun animateZoomFit() {
        val viewGroup = getParentViewGroup() ?: return
        val width = viewGroup.width
        val height = viewGroup.height

        val heightZoom = screenHeight.toFloat() / height
        val zoomFactor = (screenWidth / (width * heightZoom))

        viewGroup.animate().scaleX(zoomFactor).setInterpolator(AccelerateInterpolator())
            .withEndAction { onZoomFitXEnd(zoomFactor) }
            .setDuration(250)
        viewGroup.animate().scaleY(zoomFactor).setInterpolator(AccelerateInterpolator())
            .withEndAction { onZoomFitYEnd(zoomFactor) }
            .setDuration(250)
    }

    private fun onZoomFitXEnd(zoom: Float) {
        animating = false
        zoomLevel = zoom
    }

    private fun onZoomFitYEnd(zoom: Float) {
        animating = false
        zoomLevel = zoom
    }

    private fun setStretchMode() {
        if (animating) return
        animating = true
        mode = Mode.StretchMode
        animateResetScaleY()
    }

    private fun setZoomMode() {
        if (animating) return
        animating = true
        mode = Mode.ZoomMode
        animateZoomFit()
    }

    /**
     * Null when there is no view, when the view was collected, or when its parent is not a
     * ViewGroup.
     */
    private fun getParentViewGroup() = (getViewGesture()?.parent as? ViewGroup)

    /**
     * Example: a 1440x1080 parent has ratio 1.33, which gives 0.9; a 1920x1080 parent has ratio
     * 1.78, which gives 1.1. With no parent it returns 0, which the clamped zoomLevel (at least
     * 0.5) never reaches.
     */
    private fun computeMinZoom(): Float {
        val parent = getParentViewGroup() ?: return 0f
        val width = parent.width
        val height = parent.height
        val ratio = width.toFloat() / height
        return if (ratio in 1.2f .. 1.4f) 0.9f else 1.1f
    }

    /**
     * Returns 1.4 for ratios in 1.2..1.4 and 1.2 otherwise. With no parent it returns 2, which the
     * clamped zoomLevel cannot exceed.
     */
    private fun computeMaxZoom(): Float {
        val parent = getParentViewGroup() ?: return 2f
        val width = parent.width
        val height = parent.height
        val ratio = width.toFloat() / height
        return if (ratio in 1.2f .. 1.4f) 1.4f else 1.2f
    }

    /**
     * Without a parent it compares screenWidth with itself and returns false, so handleScaleEvent
     * changes nothing.
     */
    private fun isContentNarrowerThanScreen(): Boolean {
        val parent = getParentViewGroup()
        val width = parent?.width ?: screenWidth
        return width < screenWidth
    }


    private inner class CustomScaleDetectorListener(
        private val onScale: (Float) -> Unit,
        private val modeChangeListener: ((Mode) -> Unit)?
    ) :
        ScaleGestureDetector.SimpleOnScaleGestureListener() {

        /**
         * Resets the baseline so the next gesture's first step is measured from 1.
         */
        override fun onScaleEnd(detector: ScaleGestureDetector) {
            super.onScaleEnd(detector)
            mLastScaleFactor = 1f
        }

        /**
         * Returns true when the event is taken by a mode change or ignored, and false to let
         * onScale apply normal scaling. The checks run in a fixed order: first stretch, then zoom,
         * then default. Example: zoomLevel 1.0 times scaleFactor 1.3 gives 1.3, which exceeds the
         * maximum of 1.2 for a 16:9 parent, so DefaultMode switches to ZoomMode.
         */
        private fun handleScaleEvent(detector: ScaleGestureDetector): Boolean {
            if (!isContentNarrowerThanScreen() || animating) return true

            zoomLevel *= detector.scaleFactor
            zoomLevel = max(0.5f, min(zoomLevel, 2.0f))

            // Fingers less than 100 px apart horizontally while in zoom mode switch to stretch
            // mode.
            if (detector.currentSpanX < 100 && mode == Mode.ZoomMode) {
                modeChangeListener?.invoke(Mode.StretchMode)
                setStretchMode()
                return true
            }

            if (zoomLevel > computeMaxZoom() && mode == Mode.DefaultMode) {
                modeChangeListener?.invoke(Mode.ZoomMode)
                setZoomMode()
                return true
            }

            if (zoomLevel <= computeMinZoom() && (mode == Mode.StretchMode || mode == Mode.ZoomMode)) {
                modeChangeListener?.invoke(Mode.DefaultMode)
                setDefaultMode()
                return true
            }

            return false
        }

        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // Returning false keeps ScaleGestureDetector from resetting its previous span, so the
            // next factor is measured from the same baseline.
            if (mScaleFactor == 1f && landscape && handleScaleEvent(detector)) return false

            // In default mode a pinch only drives handleScaleEvent; nothing is passed to onScale.
            if (mode is Mode.ZoomMode || mode is Mode.StretchMode) {

                // Growth is weighted by 1.1 and shrinking by 2.1. Example: mLast 1.0 and factor
                // 1.05 add 0.055; mLast 1.05 and factor 1.0 remove 0.105.
                if (detector.scaleFactor > mLastScaleFactor) {
                    mScaleFactor += (detector.scaleFactor - mLastScaleFactor) * SCALE_COEF_IN
                }
                if (detector.scaleFactor < mLastScaleFactor) {
                    mScaleFactor -= (mLastScaleFactor - detector.scaleFactor) * SCALE_COEF_OUT
                }

                mLastScaleFactor = detector.scaleFactor
                // Clamping at 1 lets a full pinch-out bring the factor back to exactly 1, which
                // re-enables mode switching.
                mScaleFactor = mScaleFactor.coerceAtMost(10f).coerceAtLeast(1f)

                onScale.invoke(mScaleFactor)
            }

            return super.onScale(detector)
        }
    }

    private inner class CustomDetectorListener(
        private val onScroll: (Float, Float) -> Unit,
        private val onDoubleTap: () -> Unit,
        private val onSingleTap: (() -> Unit)?,
        private val rotateHorizontal: ((Boolean) -> Unit)?,
        private val rotateVertical: ((Boolean) -> Unit)?,
        private val modeChangeListener: ((Mode) -> Unit)?
    ) : GestureDetector.SimpleOnGestureListener() {

        /**
         * Fires only after the double-tap timeout has passed, so it is not triggered by a double
         * tap.
         */
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            onSingleTap?.invoke()
            return super.onSingleTapConfirmed(e)
        }

        override fun onDoubleTapEvent(e: MotionEvent): Boolean {
            // Receives the down, move and up events of the second tap; acting only on ACTION_UP
            // handles each double tap once.
            if (e.action == MotionEvent.ACTION_UP) {
                // When the content is unscaled in landscape, each double tap cycles Default → Zoom
                // → Stretch → Default. Otherwise the scale factors reset and onDoubleTap runs.
                if (mScaleFactor == 1f && landscape) {
                    if (!animating) when (mode) {
                        is Mode.StretchMode -> {
                            modeChangeListener?.invoke(Mode.DefaultMode)
                            setDefaultMode()
                        }
                        is Mode.ZoomMode -> {
                            modeChangeListener?.invoke(Mode.StretchMode)
                            setStretchMode()
                        }
                        else -> {
                            modeChangeListener?.invoke(Mode.ZoomMode)
                            setZoomMode()
                        }
                    }
                } else {
                    mScaleFactor = 1f
                    mLastScaleFactor = 1f
                    onDoubleTap()
                }
            }

            return super.onDoubleTapEvent(e)
        }

        override fun onFling(
            e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float
        ): Boolean {
            // Without a start event the distances cannot be computed.
            e1 ?: return super.onFling(e1, e2, velocityX, velocityY)

            val diffY = e2.y - e1.y
            val diffX = e2.x - e1.x

            // Horizontal when |dx| exceeds |dy|, the distance is over 75 px and the speed is over
            // 75 px/s. Example: dx 200, dy 30 and vx 900 give isLeft true.
            val isSwipeHorizontal = abs(diffY) < abs(diffX) && abs(diffX) > SWIPE_DISTANCE_THRESHOLD && abs(velocityX) > SWIPE_VELOCITY_THRESHOLD

            if (isSwipeHorizontal) {
                val isLeft = diffX > 0
                rotateHorizontal?.invoke(isLeft)
                return true
            }

            // When |dx| equals |dy|, the fling matches neither direction and falls through to
            // super.
            val isSwipeVertical = abs(diffY) > abs(diffX) && abs(diffY) > SWIPE_DISTANCE_THRESHOLD && abs(velocityY) > SWIPE_VELOCITY_THRESHOLD

            if (isSwipeVertical) {
                val isLeft = diffY > 0
                rotateVertical?.invoke(isLeft)
                return true
            }

            return super.onFling(e1, e2, velocityX, velocityY)
        }

        // Перемещение картинки. При нескольких касаниях вернуть false
        override fun onScroll(
            e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float
        ): Boolean {

            if (e2.pointerCount > 1) return false

            // distanceX/distanceY are the previous position minus the current one, so a finger
            // moving left gives positive values.
            onScroll(distanceX, distanceY)
            return super.onScroll(e1, e2, distanceX, distanceY)
        }
    }

    /**
     * onScroll, onScale and onDoubleTap are required; the other callbacks default to null and are
     * skipped.
     */
    data class Listener(
        val onScroll: (Float, Float) -> Unit,
        val onScale: (Float) -> Unit,
        val onDoubleTap: () -> Unit,
        val onSingleTap: (() -> Unit)? = null,
        val rotateHorizontal: ((Boolean) -> Unit)? = null,
        val rotateVertical: ((Boolean) -> Unit)? = null,
        val modeChangeListener: ((Mode) -> Unit)? = null
    )

    sealed class Mode {
        object DefaultMode : Mode()
        object ZoomMode : Mode()
        object StretchMode : Mode()
    }

    companion object {

        /**
         * tx/ty are negated to match the scroll-distance sign, then clamped so view.x/y stay
         * within half of the extra size that scaling adds. Example: width 1000 at scaleX 2 gives
         * bounds of ±500; with x 450 and tx -100, the result 550 is clamped, giving a deltaX of
         * 50. At scale 1 the bounds are 0, so the delta moves the view back to 0.
         */
        fun computeDeltas(view: View, tx: Float, ty: Float): Pair<Float, Float> {
            val w = view.measuredWidth * view.scaleX
            val horizontalMaxX = w - view.measuredWidth
            val h = view.measuredHeight * view.scaleY
            val horizontalMaxY = h - view.measuredHeight

            val horizontalX = (-tx)
            val horizontalY = (-ty)

            val viewX = view.x
            val viewY = view.y

            val deltaX = when {
                viewX + horizontalX > (horizontalMaxX / 2) -> (horizontalMaxX / 2) - viewX
                viewX + horizontalX < (-horizontalMaxX / 2) -> (-horizontalMaxX / 2) - viewX
                else -> horizontalX
            }
            val deltaY = when {
                viewY + horizontalY > (horizontalMaxY / 2) -> (horizontalMaxY / 2) - viewY
                viewY + horizontalY < (-horizontalMaxY / 2) -> (-horizontalMaxY / 2) - viewY
                else -> horizontalY
            }
            return Pair(deltaX, deltaY)
        }

        /**
         * The distances are in pixels and the fling velocities are in pixels per second.
         */
        private val SWIPE_DISTANCE_THRESHOLD = 75
        private val SWIPE_VELOCITY_THRESHOLD = 75
        private const val SCALE_COEF_IN = 1.1f
        private const val SCALE_COEF_OUT = 2.1f
    }
}
