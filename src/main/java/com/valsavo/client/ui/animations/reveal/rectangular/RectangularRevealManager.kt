package com.valsavo.client.ui.animations.reveal.rectangular

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View

/**
 * Clips a child of a RectangularRevealViewGroup to the rectangle of its running reveal. A child
 * with no entry in revealRects is drawn unclipped.
 */
class RectangularRevealManager {
    val revealRects = HashMap<View, Rect>()

    /**
     * Returns true when a reveal clip was applied to the canvas.
     */
    fun transform(canvas: Canvas, child: View): Boolean {
        val rect = revealRects[child] ?: return false
        canvas.clipRect(rect)
        return true
    }
}
