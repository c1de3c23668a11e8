package com.valsavo.client.modules.tips.shapes

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF

/**
 * The shape of a tip's highlighted element. initRect places it on the element's rect and builds
 * path, which the tips overlay cuts out of its dimming; the arrow ends at
 * getCenterCoordinateForSide.
 */
abstract class HighlightShape(protected val blurRadius: Float = 0F) {

    var rect: RectF? = null

    val path: Path = Path()

    /**
     * Draws anything the shape adds around the cut-out (a shadow, for example). Nothing by default.
     */
    open fun drawPath(canvas: Canvas) {
    }

    /**
     * side is "left", "right", "top" or "bottom".
     */
    abstract fun getCenterCoordinateForSide(side: String): Pair<Float, Float>

    abstract fun initRect(rectF: RectF)
}
