/*
 * Pinch-to-zoom for a view narrower than the effective screen width: forwarded touch events reach
 * a ScaleGestureDetector, whose callbacks accumulate a clamped scale and switch between fit mode,
 * which scales the view to the effective screen width, and default mode at scale 1. The view's
 * scale changes only through 200 ms property animations. The animating flag drops new animation
 * requests until the running one's end action clears it.
 */
package com.valsavo.client.modules.rtsp.view

import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import com.valsavo.client.utils.screenHeight
import com.valsavo.client.utils.screenWidthEffective
import kotlin.math.max
import kotlin.math.min

class RtspVideoScale(val view: View) {


    private val scaleDetector: ScaleGestureDetector by lazy {
        ScaleGestureDetector(
            view.context,
            object : ScaleGestureDetector.SimpleOnScaleGestureListener() {


                override fun onScale(detector: ScaleGestureDetector): Boolean {
                    // Wide views are ignored, and so is any pinch while an animation runs.
                    if (!isNarrowerThanScreen() || animating) {
                        return false
                    }

                    currentScale *= detector.scaleFactor
                    // Clamped to 0.5–2.0, so long pinches cannot drive the value out of range.
                    currentScale = max(0.5f, min(currentScale, 2.0f))

                    // Fingers closer than 100 px horizontally start the pinched-in state once. The
                    // flag stays set until a mode change clears it.
                    if (detector.currentSpanX < 100f && !pinchedIn) {
                        pinchedIn = true
                        resetScaleY()
                        return false
                    }

                    // Crossing the aspect-dependent thresholds flips the mode only in one
                    // direction at a time, so the mode does not flicker near a threshold.
                    if (currentScale > getMaxScale() && !fitMode) {
                        enterFitMode()
                        return false
                    }

                    if (currentScale <= (getMinScale()) && fitMode) {
                        setDefaultMode()
                        return false
                    }


                    return true
                }

                override fun onScaleEnd(detector: ScaleGestureDetector) {
                    super.onScaleEnd(detector)

                    // On release, the recorded state is reapplied, because a mode change requested
                    // during an animation only set the flags.
                    if (!isNarrowerThanScreen() || animating) {
                        return
                    }

                    if (pinchedIn) {
                        resetScaleY()
                        return
                    }

                    if (fitMode) {
                        enterFitMode()
                        return
                    }

                    setDefaultMode()
                }

            })
    }
    // --- Состояния ---
    private var currentScale: Float = 1.0f
    private var fitMode = false
    /**
     * Set before each animation starts and cleared in its end action; it is the only guard against
     * overlapping animations.
     */
    private var animating = false
    private var pinchedIn = false


    internal fun isNarrowerThanScreen(): Boolean {
        return view.width < screenWidthEffective
    }


    private fun animateResetScale() {
        currentScale = 1.0f
        view.animate()
            .scaleX(1f)
            .setInterpolator(DecelerateInterpolator())
            .withEndAction {
                animating = false
                currentScale = 1.0f
            }
            .setDuration(200)

        // view.animate() returns the same animator, so scaleX and scaleY run together with one
        // duration and interpolator.
        view.animate()
            .scaleY(1f)
            .setInterpolator(DecelerateInterpolator())
            .withEndAction {
                animating = false
                currentScale = 1.0f
            }.setDuration(200)
    }


    internal fun resetScaleY() {
        if (animating) {
            return
        }
        animating = true
        animateResetScaleY()
    }


    private fun animateResetScaleY() {
        view.animate()
            .scaleY(1f)
            .setInterpolator(DecelerateInterpolator())
            .withEndAction {
                animating = false
            }
            .setDuration(200)
    }


    private fun animateFitToScreen() {
        val width = view.width
        val height = view.height

        // сначала масштабируем под размер экрана по высоте
        val heightScale = screenHeight.toFloat() / height
        // Example: a 800x600 view with a screen height of 1080 gives heightScale 1.8; with an
        // effective width of 2000, scaleToFit = 2000/1440 ≈ 1.39.
        val scaleToFit         = screenWidthEffective / (width * heightScale)

        // анимация
        view.animate()
            .scaleX(scaleToFit)
            .setInterpolator(AccelerateInterpolator())
            .withEndAction {
                animating = false
                currentScale = scaleToFit
            }
            .setDuration(200)

        view.animate()
            .scaleY(scaleToFit)
            .setInterpolator(AccelerateInterpolator())
            .withEndAction {
                animating = false
                currentScale = scaleToFit
            }
            .setDuration(200)
    }


    internal fun enterFitMode() {
        pinchedIn = false
        // The mode is recorded even when an animation blocks this call, so onScaleEnd can apply it
        // later.
        fitMode = true
        if (animating) {
            return
        }
        animating = true
        animateFitToScreen()
    }

    internal fun getMaxScale() =
        run {
            val ratio = view.width.toFloat() / view.height.toFloat()
            // A width/height ratio of 1.33 falls in 1.2–1.4 and gives 1.4. A ratio of 1.78 gives
            // 1.2.
            if ((1.2f..1.4f).contains(ratio)) 1.4f else 1.2f
        }

    internal fun getMinScale() =
        run {
            val ratio = view.width.toFloat() / view.height.toFloat()
            if ((1.2f..1.4f).contains(ratio)) 0.9f else 1.1f
        }



    /**
     * The owner must forward every touch event, or the detector cannot track pinches.
     */
    fun onTouchEvent(event: MotionEvent) {
        scaleDetector.onTouchEvent(event)
    }

    fun setDefaultMode() {
        pinchedIn = false
        fitMode = false
        if (animating) {
            return
        }
        animating = true
        animateResetScale()
    }

}
