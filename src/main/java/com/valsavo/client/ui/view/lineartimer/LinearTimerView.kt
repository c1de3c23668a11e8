package com.valsavo.client.ui.view.lineartimer

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

/**
 * Ring that fills clockwise from the top as a LinearTimer runs. The unfilled part is drawn in a
 * faint grey.
 */
class LinearTimerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val strokeWidth = STROKE_DP * resources.displayMetrics.density
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = this@LinearTimerView.strokeWidth
        color = TRACK_COLOR
    }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = this@LinearTimerView.strokeWidth
        strokeCap = Paint.Cap.ROUND
    }
    private val arcBounds = RectF()
    private var progress = 0f

    init {
        val value = TypedValue()
        progressPaint.color = if (context.theme.resolveAttribute(android.R.attr.colorAccent, value, true) && value.type >= TypedValue.TYPE_FIRST_COLOR_INT) {
            value.data
        } else {
            PROGRESS_COLOR
        }
    }

    /**
     * fraction runs from 0 (empty) to 1 (full ring).
     */
    internal fun setProgress(fraction: Float) {
        progress = fraction.coerceIn(0f, 1f)
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val size = (DEFAULT_SIZE_DP * resources.displayMetrics.density).toInt()
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val diameter = minOf(width - paddingLeft - paddingRight, height - paddingTop - paddingBottom) - strokeWidth
        if (diameter <= 0) return
        val cx = paddingLeft + (width - paddingLeft - paddingRight) / 2f
        val cy = paddingTop + (height - paddingTop - paddingBottom) / 2f
        arcBounds.set(cx - diameter / 2, cy - diameter / 2, cx + diameter / 2, cy + diameter / 2)
        canvas.drawArc(arcBounds, 0f, 360f, false, trackPaint)
        canvas.drawArc(arcBounds, -90f, 360f * progress, false, progressPaint)
    }

    companion object {
        private const val STROKE_DP = 4
        private const val DEFAULT_SIZE_DP = 120
        private const val TRACK_COLOR = 0x22000000
        private const val PROGRESS_COLOR = 0xFF1E88E5.toInt()
    }
}
