/*
 * Keeps 40 flakes, created in onSizeChanged, and moves each one by its speed and drift every time
 * onDraw runs, so the frame rate sets how fast they fall. A flake that leaves the bottom or either
 * side is refilled in place with new random values, starting just above the top. onDraw requests
 * the next frame while the view is shown, and becoming visible again restarts that loop.
 */
package com.valsavo.client.ui.view.snowfall

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import kotlin.random.Random

/**
 * Draws a few white flakes that fall from the top and start again from above once they leave the
 * bottom edge. Animates only while attached and visible.
 */
class SnowfallView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    /**
     * Fields are mutable so a flake can be reused instead of replaced.
     */
    private class Flake(var x: Float, var y: Float, var radius: Float, var speed: Float, var drift: Float, var alpha: Int)

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val flakes = ArrayList<Flake>()
    private val density = resources.displayMetrics.density

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // A resize throws away the old flakes, which were placed for the old size.
        flakes.clear()
        // With a zero size the list stays empty, and onDraw then draws nothing and starts no loop.
        if (w == 0 || h == 0) return
        // First flakes get random heights so the view fills at once instead of starting empty at
        // the top.
        repeat(FLAKES_COUNT) { flakes.add(newFlake(w, h, Random.nextFloat() * h)) }
    }

    /**
     * Radius is 2 to 6 dp, speed 1 to 4 dp per frame, sideways drift within half a dp either way,
     * and alpha 120 to 254.
     */
    private fun newFlake(w: Int, h: Int, y: Float) = Flake(
        x = Random.nextFloat() * w,
        y = y,
        radius = (2 + Random.nextFloat() * 4) * density,
        speed = (1 + Random.nextFloat() * 3) * density,
        drift = (Random.nextFloat() - 0.5f) * density,
        alpha = 120 + Random.nextInt(135)
    )

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (flakes.isEmpty()) return
        for (flake in flakes) {
            paint.alpha = flake.alpha
            canvas.drawCircle(flake.x, flake.y, flake.radius, paint)
            flake.y += flake.speed
            flake.x += flake.drift
            // The flake counts as gone only once its whole circle is past an edge.
            if (flake.y - flake.radius > height || flake.x < -flake.radius || flake.x > width + flake.radius) {
                val fresh = newFlake(width, height, -flake.radius)
                // Values are copied into the existing flake so the list is not changed while it is
                // being iterated.
                flake.x = fresh.x; flake.y = fresh.y; flake.radius = fresh.radius
                flake.speed = fresh.speed; flake.drift = fresh.drift; flake.alpha = fresh.alpha
            }
        }
        if (isShown) postInvalidateOnAnimation()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Restarts the frame loop, which onDraw stopped while the view was not shown.
        if (visibility == VISIBLE) postInvalidateOnAnimation()
    }

    companion object {
        private const val FLAKES_COUNT = 40
    }
}
