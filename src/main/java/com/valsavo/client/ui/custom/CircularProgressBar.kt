/*
 * Draws a ring made of a full-circle background arc and a progress arc of sweepAngle degrees, both
 * starting at startAngle, with optional centred "N seconds" text. setProgress animates the sweep
 * from its current angle to the new one over 400 ms with deceleration. A separate infinite
 * animator built in init turns startAngle through a full circle every 3 s, clockwise or, under
 * right-to-left layout, the other way, and the start and stop methods control that spin. Most
 * setters store a value and invalidate, and onDraw reads the view size each time before drawing
 * arcs and then text.
 */
package com.valsavo.client.ui.custom

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.core.content.res.ResourcesCompat
import com.valsavo.client.theme.R
import com.valsavo.client.theme.ThemeColorsRepository
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.getColorWithAlpha

class CircularProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    private var startAngle = 0f
    /**
     * Used only by setProgress; the spin animator has its own durations.
     */
    private val durationMillis = 400
    private val maxProgress = 100
    private val maxAngle = 360f
    private var viewWidth = 0
    private var viewHeight = 0
    private var showProgressText = true
    private var roundedCorners = true
    private var progressColor = ThemeColorsRepository.primaryColorContext(context)
    private var progressBgColor = getColorWithAlpha(ThemeColorsRepository.primaryColorContext(context), 0.5f)
    private var textColor = ThemeColorsRepository.primaryColorContext(context)
    private val density = context.resources.displayMetrics.density

    /**
     * Ten density-independent pixels: a density of 3 gives 30 px.
     */
    private var progressWidth = (density * 10).toInt()
    private val paint: Paint

    private var timeLeft: Long = 0

    /**
     * Begins at 40 percent, which is 144 degrees.
     */
    private var sweepAngle = angleForProgress(40)
    private val animator: ValueAnimator
    private val secondsLabel = context.getString(com.valsavo.client.strings.R.string.seconds)

    fun setProgress(progress: Int) {
        val endAngle = angleForProgress(progress)
        // Starting from the current sweep lets repeated calls move on from whatever angle is
        // shown.
        val progressAnimator = ValueAnimator.ofFloat(sweepAngle, endAngle)
        progressAnimator.interpolator = DecelerateInterpolator()
        progressAnimator.duration = durationMillis.toLong()
        progressAnimator.addUpdateListener { valueAnimator: ValueAnimator -> updateSweepAngle(valueAnimator) }
        progressAnimator.start()
    }

    fun setProgressBgColor(color: Int) {
        progressBgColor = color
        invalidate()
    }

    fun setProgressColor(color: Int) {
        progressColor = color
        invalidate()
    }

    fun setProgressWidth(width: Int) {
        // Takes the width in dp; with density 2, a 6 gives 12 px.
        progressWidth = (width * density).toInt()
        invalidate()
    }

    fun setTextColor(color: Int) {
        textColor = color
        invalidate()
    }

    fun showProgressText(show: Boolean) {
        showProgressText = show
        invalidate()
    }

    fun startProgressAnimation() {
        animator.start()
    }

    fun startProgressAnimationInfinity() {
        // The 1000 ms duration stays set, so a later startProgressAnimation also spins at this
        // speed.
        animator.duration = 1000
        animator.start()
    }

    fun stopProgressAnimation() {
        animator.end()
    }

    fun useRoundedCorners(roundedCorners: Boolean) {
        this.roundedCorners = roundedCorners
        invalidate()
    }

    private fun updateStartAngleRtl(valueAnimator: ValueAnimator) {
        startAngle = valueAnimator.animatedValue as Float
        invalidate()
    }

    private fun updateStartAngle(valueAnimator: ValueAnimator) {
        startAngle = valueAnimator.animatedValue as Float
        invalidate()
    }

    private fun angleForProgress(progress: Int): Float {
        // Each percent is 3.6 degrees, so 25 gives 90; values outside 0 to 100 are not clamped.
        return maxAngle / maxProgress * progress
    }

    private fun drawArcs(canvas: Canvas) {
        // Example: a 200 px view with a 30 px stroke gives a diameter of 140 and a rect from 30 to
        // 170.
        val diameter = Math.min(viewWidth, viewHeight) - progressWidth * 2
        // Using the smaller side keeps the ring round, and in a wider view it sits against the
        // left edge.
        val rectF = RectF(progressWidth.toFloat(), progressWidth.toFloat(), (diameter + progressWidth).toFloat(), (diameter + progressWidth).toFloat())

        //background
        paint.color = progressBgColor
        paint.strokeWidth = progressWidth.toFloat()
        paint.isAntiAlias = true
        paint.style = Paint.Style.STROKE
        // A full 360 degree sweep keeps the background a complete ring under the progress arc.
        canvas.drawArc(rectF, startAngle, maxAngle, false, paint)

        //progress
        paint.color = progressColor
        paint.strokeWidth = progressWidth.toFloat()
        paint.isAntiAlias = true
        // Round caps extend each end of the arc by half the stroke width.
        paint.strokeCap = if (roundedCorners) Paint.Cap.ROUND else Paint.Cap.BUTT
        paint.style = Paint.Style.STROKE
        canvas.drawArc(rectF, startAngle, sweepAngle, false, paint)
    }

    private fun drawProgressText(canvas: Canvas) {
        // A time of 0 draws no text at all, even when text is enabled.
        if (timeLeft == 0L) return

        // center horizontally and vertically
        paint.textAlign = Paint.Align.CENTER
        paint.style = Paint.Style.FILL
        paint.color = textColor
        val xPos = canvas.width / 2
        // Ascent is negative, so subtracting half of descent plus ascent moves the baseline to
        // centre the glyphs vertically.
        val yPos = (canvas.height / 2 - (paint.descent() + paint.ascent()) / 2).toInt()
        canvas.drawText("$timeLeft $secondsLabel", xPos.toFloat(), yPos.toFloat(), paint)
    }

    private fun updateSize() {
        viewWidth = width
        viewHeight = height
    }

    private fun updateSweepAngle(valueAnimator: ValueAnimator) {
        sweepAngle = valueAnimator.animatedValue as Float
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Reading the size on every draw keeps the ring correct after a resize without other
        // hooks.
        updateSize()
        drawArcs(canvas)
        if (showProgressText) drawProgressText(canvas)
    }

    fun setTimeLeft(time: Long) {
        // Does not invalidate, so the new time shows at the next redraw, such as the next
        // animation frame.
        timeLeft = time
    }

    init {
        paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.textSize = AndroidUtils.pxf(context, R.dimen.text_size_display_large)
        paint.typeface = ResourcesCompat.getFont(context, R.font.circe_light_family)

        // Under right-to-left layout the start angle runs toward -360, turning the ring the other
        // way.
        if (resources.configuration.layoutDirection == LAYOUT_DIRECTION_RTL) {
            animator = ValueAnimator.ofFloat(startAngle, -360f)
            animator.interpolator = LinearInterpolator()
            animator.duration = 3000
            animator.repeatCount = ValueAnimator.INFINITE
            animator.addUpdateListener { valueAnimator: ValueAnimator -> updateStartAngleRtl(valueAnimator) }
        } else {
            animator = ValueAnimator.ofFloat(startAngle, 360f)
            animator.interpolator = LinearInterpolator()
            animator.duration = 3000
            animator.repeatCount = ValueAnimator.INFINITE
            animator.addUpdateListener { valueAnimator: ValueAnimator -> updateStartAngle(valueAnimator) }
        }
    }
}
