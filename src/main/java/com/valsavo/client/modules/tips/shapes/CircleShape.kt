/*
 * Highlights an area with a circle centred on a rectangle. initRect stores the rectangle and
 * rebuilds the inherited path as a full-radius circle. drawPath paints a blurred ring around a
 * smaller circle on the same centre. getCenterCoordinateForSide gives where the full circle meets
 * a side.
 */
package com.valsavo.client.modules.tips.shapes

import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF

import com.valsavo.client.ValsavoApplication
import com.valsavo.client.theme.R
import com.valsavo.client.utils.AndroidUtils

class CircleShape(
    private val radius: Float = 1F,
    private val innerCircleRadius: Int = AndroidUtils.px(ValsavoApplication.context, R.dimen.spacing_sm)
) : HighlightShape(radius) {
    /**
     * The OUTER blur style paints only the blur outside the circle's edge, and radius also sets
     * how far that blur spreads.
     */
    internal var paintOuter: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        maskFilter = BlurMaskFilter(radius, BlurMaskFilter.Blur.OUTER)
        isDither = true
        color = Color.parseColor("#50000000")
    }

    override fun drawPath(canvas: Canvas) {
        rect?.let { rect ->
            if (!rect.isEmpty) {
                val cenX = (rect.left + rect.right) / 2
                val cenY = (rect.top + rect.bottom) / 2
                // The drawn radius is radius minus innerCircleRadius: with radius 40 and
                // innerCircleRadius 8 the blur surrounds a circle of 32.
                canvas.drawCircle(cenX, cenY, radius - innerCircleRadius, paintOuter)
            }
        }
    }

    /**
     * Offsets the rect's centre by radius toward the side, e.g. centre (100, 50), radius 20 and
     * "left" give (80, 50). A null rect yields zeros, and any other side string throws.
     */
    override fun getCenterCoordinateForSide(side: String): Pair<Float, Float> = when (side) {
        "left" -> {
            (rect?.centerX()?.minus(radius) ?: 0F) to (rect?.centerY() ?: 0F)
        }
        "right" -> {
            (rect?.centerX()?.plus(radius) ?: 0F) to (rect?.centerY() ?: 0F)
        }
        "top" -> {
            (rect?.centerX() ?: 0F) to (rect?.centerY()?.minus(radius) ?: 0F)
        }
        "bottom" -> {
            (rect?.centerX() ?: 0F) to (rect?.centerY()?.plus(radius) ?: 0F)
        }
        else -> throw IllegalStateException("Illegal side of element")
    }

    override fun initRect(rectF: RectF) {
        rect = rectF
        rect?.let {
            // Resetting first makes a repeat call replace the old circle instead of adding a
            // second one to the path.
            path.reset()
            path.addCircle(
                (it.left + it.right) / 2, (it.top + it.bottom) / 2, radius, Path.Direction.CW
            )
        }
    }
}
