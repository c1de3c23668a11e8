/*
 * Draws a horizontal bar split into segmentCount rounded segments separated by gaps. Segments
 * before the active one are drawn full, the active one is filled up to progressPosition, and later
 * ones stay empty. layoutSegments computes the segment geometry from the view size on every size
 * change or count change. setProgress turns a value into an x position using that segment's own
 * maximum. onDraw paints every segment in the inactive colour, then overlays the active fill.
 */
package com.valsavo.client.ui.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.valsavo.client.theme.R
import com.valsavo.client.theme.getResDependsOnTheme
import com.valsavo.client.utils.AndroidUtils

/**
 * attrs has no default value, so the view can only be built with an attribute set, as when it is
 * inflated from XML.
 */
class SegmentsProgressBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private var segmentCount: Int = 0
    private var activeColor: Int = 0
    private var inactiveColor: Int = 0
    private var segmentSpacing: Float = 0.0f
    private var defaultMax: Float = 0.0f
    private var progressPosition: Float = 0.0f
    private var activeSegment: Int = 0
    private var segmentProgress: Float = 0f
    private var segmentWidth: Float = 0f
    private var cornerRadius: Float = 0f
    private var halfBarHeight: Float = 0f
    /**
     * Holds one maximum per segment, each starting at defaultMax. The list is rebuilt whenever the
     * count changes.
     */
    private var segmentMaxValues = mutableListOf<Float>()
    private val paint = Paint().apply { isAntiAlias = true }
    /**
     * A single zero-width placeholder, used until the first layoutSegments replaces it.
     */
    private var segmentBounds = mutableListOf<Pair<Float, Float>>(0f to 0f)
    private val segmentRect = RectF()

    init{
        context.obtainStyledAttributes(attrs, R.styleable.SegmentsProgressBar).apply {
            try {
                segmentCount = getInteger(R.styleable.SegmentsProgressBar_count_segments, 2)
                activeColor = getColor(R.styleable.SegmentsProgressBar_color_progress,
                    ContextCompat.getColor(context, R.color.design_default_color_primary))
                inactiveColor = getColor(R.styleable.SegmentsProgressBar_color_background,
                    getResDependsOnTheme(context, ru.cloudpayments.sdk.R.attr.colorOutline).data)
                segmentSpacing = getDimensionPixelSize(R.styleable.SegmentsProgressBar_divider_width, AndroidUtils.px(context,
                        R.dimen.spacing_md)).toFloat()
                defaultMax = getFloat(R.styleable.SegmentsProgressBar_max_progress, 10f)
            } finally {
                recycle()
            }
        }
        // Interim values. layoutSegments overwrites both from the view height.
        cornerRadius = 10f
        halfBarHeight = 5f
        segmentMaxValues = MutableList(segmentCount) { defaultMax }
    }

    private fun layoutSegments() {
        // Example: width 300, 3 segments, spacing 12 gives availableWidth 276, segmentWidth 92 and
        // step 104. The bounds are then 0–92, 104–196 and 208–300.
        val availableWidth = width - (segmentSpacing * (segmentCount - 1))
        segmentWidth = availableWidth / segmentCount
        // halfBarHeight becomes height/2, so each segment's rect runs from top 0 to the full
        // height.
        cornerRadius = height.toFloat()
        halfBarHeight = cornerRadius / 2

        val segmentStep = segmentWidth + segmentSpacing
        segmentBounds = MutableList(segmentCount) { i ->
            if (i == 0) {
                0f to segmentWidth
            } else if (i == segmentCount - 1) {
                // The last segment ends exactly at the view width rather than at start plus
                // segmentWidth.
                i * segmentStep to width.toFloat()
            } else {
                val start = i * segmentStep
                start to (start + segmentWidth)
            }
        }
    }

    private fun drawInactiveSegments(canvas: Canvas) {
        segmentBounds.forEach { (start, end) ->
            segmentRect.set(start, height / 2f - halfBarHeight, end, height / 2f + halfBarHeight)
            paint.color = inactiveColor
            canvas.drawRoundRect(segmentRect, cornerRadius, cornerRadius, paint)
        }
    }

    private fun drawActiveSegments(canvas: Canvas) {
        segmentBounds.forEachIndexed { index, (start, end) ->
            val top = height / 2f - halfBarHeight
            val bottom = height / 2f + halfBarHeight
            val actualEnd = when {
                // Segments after the active one get a zero-width rect, so only their inactive
                // background shows.
                index > activeSegment -> start
                index < activeSegment -> end
                else -> progressPosition
            }
            segmentRect.set(start, top, actualEnd, bottom)
            paint.color = activeColor
            canvas.drawRoundRect(segmentRect, cornerRadius, cornerRadius, paint)
        }
    }

    /**
     * Inactive segments are painted first so the active fill covers them.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawInactiveSegments(canvas)
        drawActiveSegments(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        layoutSegments()
    }

    /**
     * The per-segment maxima are reset to defaultMax, which discards values from setMaxProgress.
     * activeSegment and progressPosition are left as they were.
     */
    fun setCountSegment(count: Int) {
        segmentCount = count
        segmentMaxValues = MutableList(count) { defaultMax }
        layoutSegments()
        invalidate()
    }

    /**
     * The index is clamped, so with 3 segments an index of 5 sets segment 2. Nothing is redrawn or
     * recomputed here; the new maximum applies from the next setProgress.
     */
    fun setMaxProgress(max: Float, currentSegment: Int) {
        val segment = currentSegment.coerceIn(0, segmentCount - 1)
        segmentMaxValues[segment] = max
    }

    /**
     * Example, using the layout above with max 10: progress 5 in segment 1 gives ratio 0.5 and
     * position 104 + 46 = 150. Progress 15 is clamped to 10 and gives 196.
     */
    fun setProgress(progress: Float, currentSegment: Int) {
        activeSegment = currentSegment.coerceIn(0, segmentCount - 1)
        segmentProgress = progress.coerceIn(0f, segmentMaxValues[activeSegment])
        val ratio = segmentProgress / segmentMaxValues[activeSegment]
        // Before the first layout, getOrNull falls back to 0 and segmentWidth is 0, so the
        // position is 0. The position is only computed here, so size changes show up on the next
        // call.
        progressPosition = (segmentBounds.getOrNull(activeSegment)?.first ?: 0f) + segmentWidth * ratio
        invalidate()
    }
}
