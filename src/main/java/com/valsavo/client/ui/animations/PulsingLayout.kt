/*
 * While an animator exists, progress moves from 0 to 1 every two seconds and dispatchDraw paints
 * three filled circles, evenly offset in phase, behind the children. The color is the theme's
 * colorAccent when it resolves to a color value, and a fixed default otherwise. stopAnimation and
 * detaching from the window both cancel the animator, reset progress and redraw without waves.
 */
package com.valsavo.client.ui.animations

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout

/**
 * Container that draws waves spreading out from its centre behind its children while the
 * animation runs. startAnimation() starts the waves, stopAnimation() stops and clears them.
 */
class PulsingLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private var animator: ValueAnimator? = null
    private var progress = 0f

    init {
        setWillNotDraw(false)
        val value = TypedValue()
        // Only an attribute that resolved to a color literal is used; for any other type, data
        // holds no color, so the default applies.
        paint.color = if (context.theme.resolveAttribute(android.R.attr.colorAccent, value, true) && value.type >= TypedValue.TYPE_FIRST_COLOR_INT) {
            value.data
        } else {
            DEFAULT_COLOR
        }
    }

    fun startAnimation() {
        animator?.cancel()
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = DURATION_MS
            // It repeats until stopAnimation, or detaching from the window, cancels it.
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener {
                progress = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    fun stopAnimation() {
        animator?.cancel()
        animator = null
        progress = 0f
        invalidate()
    }

    override fun onDetachedFromWindow() {
        stopAnimation()
        super.onDetachedFromWindow()
    }

    override fun dispatchDraw(canvas: Canvas) {
        // The animator being non-null, not progress, decides whether waves are drawn, so after a
        // stop nothing is painted.
        if (animator != null) {
            val cx = width / 2f
            val cy = height / 2f
            // The radius fits the shorter side: a 200 by 100 layout grows waves up to 50 px.
            val maxRadius = minOf(width, height) / 2f
            for (i in 0 until WAVE_COUNT) {
                // Waves are spread evenly over one period, each growing and fading as it goes.
                val fraction = (progress + i.toFloat() / WAVE_COUNT) % 1f
                // For example, at progress 0.5 the fractions are 0.5, about 0.83 and about 0.17,
                // giving alpha 60, about 20 and about 100, with radii of half, most and a sixth of
                // maxRadius.
                paint.alpha = (START_ALPHA * (1f - fraction)).toInt()
                canvas.drawCircle(cx, cy, maxRadius * fraction, paint)
            }
        }
        // Children are drawn after the waves, so the waves stay behind them.
        super.dispatchDraw(canvas)
    }

    companion object {
        private const val WAVE_COUNT = 3
        private const val DURATION_MS = 2000L
        private const val START_ALPHA = 120
        private const val DEFAULT_COLOR = 0xFF1E88E5.toInt()
    }
}
