/*
 * Highlights an area as a rounded rectangle. initRect stores the rectangle and rebuilds the
 * inherited path from it. getCenterCoordinateForSide returns the midpoint of the requested edge,
 * or zeros while rect is null.
 */
package com.valsavo.client.modules.tips.shapes

import android.graphics.Path
import android.graphics.RectF

class RoundRectShape(private val cornerRadius: Float) : HighlightShape() {
    override fun getCenterCoordinateForSide(side: String): Pair<Float, Float> = when (side) {
        "left" -> {
            (rect?.left ?: 0F) to (rect?.centerY() ?: 0F)
        }
        "right" -> {
            (rect?.right ?: 0F) to (rect?.centerY() ?: 0F)
        }
        "top" -> {
            (rect?.centerX() ?: 0F) to (rect?.top ?: 0F)
        }
        "bottom" -> {
            (rect?.centerX() ?: 0F) to (rect?.bottom ?: 0F)
        }
        else -> throw IllegalStateException("Illegal side of element")
    }

    override fun initRect(rectF: RectF) {
        rect = rectF

        rect?.let {
            path.reset()
            // The reset keeps repeat calls from stacking shapes, and both corner radii use
            // cornerRadius.
            path.addRoundRect(it, cornerRadius, cornerRadius, Path.Direction.CW)
        }
    }
}
