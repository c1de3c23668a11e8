/*
 * draw fills the whole area with the bottom color, then fills a path for the top band over it.
 * setColor, setAlpha and setColorFilter each update both paints and request a redraw.
 */
package com.valsavo.client.ui.custom

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/**
 * Screen background of two colors: the top color fills a band whose lower edge curves down in the
 * middle, the bottom color fills the rest. The colors are set with [setColor].
 */
open class BaseGlowDrawable : Drawable() {

    protected val path = Path()

    protected val top = Paint().apply {
        style = Paint.Style.FILL
        flags = Paint.ANTI_ALIAS_FLAG
    }

    protected val bottom = Paint().apply {
        style = Paint.Style.FILL
        flags = Paint.ANTI_ALIAS_FLAG
    }

    fun setColor(topColor: Int, bottomColor: Int) {
        top.color = topColor
        bottom.color = bottomColor
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        val width = bounds.width()
        val height = bounds.height()

        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), bottom)

        path.reset()
        path.moveTo(0f, 0f)
        path.lineTo(0f, height * 0.6f)
        // The curve runs between the two side edges at 60 percent of the height, with its control
        // point at the middle, 80 percent down. With a 1000 px height, the edges sit at 600 and
        // the middle dips to 700.
        path.quadTo((width / 2).toFloat(), height * 0.8f, width.toFloat(), 0.6f * height)
        // Filling closes the path back to (0, 0), so the top color covers everything above the
        // curve.
        path.lineTo(width.toFloat(), 0f)

        canvas.drawPath(path, top)
    }

    override fun setAlpha(alpha: Int) {
        top.alpha = alpha
        bottom.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        top.colorFilter = colorFilter
        bottom.colorFilter = colorFilter
        invalidateSelf()
    }

    /**
     * TRANSLUCENT because the colors and alpha can be anything, so the drawable cannot promise
     * full opaque cover.
     */
    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
