/*
 * progress is the state everything shares. setProgress clamps it and invalidates; onDraw reads it
 * to pick a paint for each slice; onTouchEvent writes it through setProgress on down and move,
 * then hands it to the listener on up. The active colour is read once from the theme at
 * construction.
 */
package com.valsavo.client.ui.custom

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View

/**
 * Power level control drawn as a rising triangle cut into MAX_PROGRESS steps. The steps up to the
 * current progress are filled. A tap or drag picks the step under the finger and reports it to the
 * listener; setProgress only redraws and does not report.
 */
class TriangleProgress @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    interface IProgressListener {
        fun onChange(view: TriangleProgress, progress: Int)
    }

    private val activePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val inactivePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = INACTIVE_COLOR
    }
    private val path = Path()
    private var listener: IProgressListener? = null
    private var progress = 0

    init {
        val value = TypedValue()
        // The accent attribute is used only when it resolves to a colour int; a missing attribute
        // or any other value type falls back to ACTIVE_COLOR.
        activePaint.color = if (context.theme.resolveAttribute(android.R.attr.colorAccent, value, true) && value.type >= TypedValue.TYPE_FIRST_COLOR_INT) {
            value.data
        } else {
            ACTIVE_COLOR
        }
    }

    fun setProgressListener(listener: IProgressListener?) {
        this.listener = listener
    }

    fun setProgress(progress: Int) {
        // Out-of-range values are clamped: 7 fills all five slices and -2 fills none.
        this.progress = progress.coerceIn(0, MAX_PROGRESS)
        invalidate()
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // While disabled, the view is drawn at half opacity and onTouchEvent ignores touches.
        alpha = if (enabled) 1f else 0.5f
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Height is 48 dp unless the spec is exact or its at-most bound is smaller. Width takes
        // the size offered by an at-most or exact spec.
        val defaultHeight = (DEFAULT_HEIGHT_DP * resources.displayMetrics.density).toInt()
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize(defaultHeight, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val left = paddingLeft.toFloat()
        val bottom = (height - paddingBottom).toFloat()
        val fullWidth = (width - paddingLeft - paddingRight).toFloat()
        val fullHeight = (height - paddingTop - paddingBottom).toFloat()
        // Nothing is drawn when padding takes the whole view, which also keeps the later divisions
        // by fullWidth away from zero.
        if (fullWidth <= 0 || fullHeight <= 0) return
        val gap = GAP_DP * resources.displayMetrics.density
        // Example: 200 px of content width gives 40 px steps. At density 2 the 8 px gap takes 4 px
        // off each inner edge, so slice 1 spans 44 to 76 px from left.
        val step = fullWidth / MAX_PROGRESS
        for (i in 0 until MAX_PROGRESS) {
            // Each step is a slice of the triangle whose top edge follows the hypotenuse.
            val x0 = left + i * step + if (i > 0) gap / 2 else 0f
            val x1 = left + (i + 1) * step - if (i < MAX_PROGRESS - 1) gap / 2 else 0f
            path.reset()
            path.moveTo(x0, bottom)
            // Slice tops lie on the line from the bottom-left corner to the top-right, so height
            // is zero at left and reaches fullHeight at the right edge.
            path.lineTo(x0, bottom - fullHeight * (x0 - left) / fullWidth)
            path.lineTo(x1, bottom - fullHeight * (x1 - left) / fullWidth)
            path.lineTo(x1, bottom)
            path.close()
            // Slices with an index below progress are active, so progress 3 fills slices 0 to 2.
            canvas.drawPath(path, if (i < progress) activePaint else inactivePaint)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                // Stops a scrolling parent from taking over the drag.
                parent?.requestDisallowInterceptTouchEvent(true)
                val fullWidth = (width - paddingLeft - paddingRight).coerceAtLeast(1)
                // Maps x to a 1-based step. With 200 px and no padding, x = 130 gives 3.25,
                // truncated to 3, plus 1 = 4. Touches left of the content clamp to 1, so a touch
                // cannot pick 0.
                val picked = (((event.x - paddingLeft) / fullWidth) * MAX_PROGRESS).toInt() + 1
                setProgress(picked.coerceIn(1, MAX_PROGRESS))
                return true
            }
            MotionEvent.ACTION_UP -> {
                // The listener hears only once per gesture, on release, with the last picked step.
                listener?.onChange(this, progress)
                return true
            }
            // A cancelled gesture keeps the redrawn progress but never reports it.
            MotionEvent.ACTION_CANCEL -> return true
        }
        return super.onTouchEvent(event)
    }

    companion object {
        private const val MAX_PROGRESS = 5
        private const val DEFAULT_HEIGHT_DP = 48
        private const val GAP_DP = 4
        private const val ACTIVE_COLOR = 0xFF1E88E5.toInt()
        private const val INACTIVE_COLOR = 0x33000000
    }
}
