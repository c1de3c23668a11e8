package com.valsavo.client.ui.animations.reveal.circular

import android.graphics.Canvas
import android.graphics.Path
import android.view.View

/**
 * Clips a child of a CircularRevealViewGroup to the circle of its running reveal. A child with no
 * entry in revealCircles is drawn unclipped.
 */
class CircularRevealManager {
    /** Centre x, centre y and radius of each running reveal. */
    val revealCircles = HashMap<View, FloatArray>()

    private val path = Path()

    /**
     * Returns true when a reveal clip was applied to the canvas.
     */
    fun transform(canvas: Canvas, child: View): Boolean {
        val circle = revealCircles[child] ?: return false
        path.reset()
        path.addCircle(child.x + circle[0], child.y + circle[1], circle[2], Path.Direction.CW)
        canvas.clipPath(path)
        return true
    }
}
