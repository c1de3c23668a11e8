/*
 * Draws the control screen's glowing ring. A background rectangle sits under a curved top band,
 * with nested circles centred below the top margin. Radii scale with the height left below that
 * margin. setProgress sets the outer glow radius and two alpha levels and then redraws.
 */
package com.valsavo.client.ui.custom

import android.graphics.Canvas
import android.graphics.Paint
import androidx.core.content.ContextCompat
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication

class ColoredGlowDrawable : BaseGlowDrawable() {
    companion object {
        /**
         * Given in dp and multiplied by density wherever it is used.
         */
        private const val TOP_MARGIN = 140

        private const val RWHITECIRCLEOUT = 97
        private const val RWHITEINMIN     = 74.5f
        private const val RWHITEINMAX     = 88
        private const val RGLOWMIN        = 105
        private const val RGLOWMAX        = 130
        private const val RWHITECIRCLEOUTMAX = 104
    }

    private val density: Float
    private var progress = 0

    private val circle = Paint()
    private val white  = Paint()

    private var glowOpacityIn = 26
    private var glowOpacityOut = 0

    init {
        val context = ValsavoApplication.getContext()
        val res = context.resources
        density = res.displayMetrics.density

        white.color = ContextCompat.getColor(ValsavoApplication.getContext(), R.color.white)

        white.style = Paint.Style.FILL
        white.flags = Paint.ANTI_ALIAS_FLAG

        circle.color = ContextCompat.getColor(ValsavoApplication.getContext(), R.color.white)
    }

    override fun draw(canvas: Canvas) {
        val width  = bounds.width()
        val height = bounds.height()

        canvas.drawRect(0f,0f, width.toFloat(), height.toFloat(), bottom)

        path.reset()
        path.moveTo(0f,0f)
        path.lineTo(0f, height * 0.6f)
        // The control point at 80% of the height puts the curve's middle at 0.25*0.6 + 0.5*0.8 +
        // 0.25*0.6 = 70% of the height. Its ends sit at 60%.
        path.quadTo((width / 2).toFloat(), height * 0.8f, width.toFloat(), 0.6f * height)
        path.lineTo(width.toFloat(), 0f)

        canvas.drawPath(path, top)

        // With height 1000 px and density 2, maxCircleHeight = 700 - 280 - 48 = 372, so k ≈ 1.23.
        // With topCircleOffset = 420, the centre is at y = 280 + 420/302*74.5 ≈ 383.6.
        val maxCircleHeight = (height * 0.7f - TOP_MARGIN * density - 24 * density)
        val topCircleOffset = (height * 0.7f - TOP_MARGIN * density)
        // Radii are given in units of 1/302 of the available height
        val k = maxCircleHeight / 302
        val y = (TOP_MARGIN * density) +  topCircleOffset / 302 * RWHITEINMIN

        // The radius grows from 105k at progress 0 to 130k at 100. Integer division makes it step
        // once every 4 progress units.
        val rGlow = k * (RGLOWMIN + progress * (RGLOWMAX - RGLOWMIN) / 100)
        circle.alpha = glowOpacityOut
        canvas.drawCircle((width/2).toFloat(), y, rGlow, circle)

        // Each circle paints over the ones before it. The result, from the outside in, is a halo
        // out to rGlow, a white ring from 97k to 104k, a tinted ring from 88k to 97k, a white ring
        // from 74.5k to 88k, and an inner disc in the top paint.
        canvas.drawCircle((width/2).toFloat(), y,  k * RWHITECIRCLEOUTMAX, white)
        canvas.drawCircle((width/2).toFloat(), y,  k * RWHITECIRCLEOUT, top)
        circle.alpha = glowOpacityIn
        canvas.drawCircle((width/2).toFloat(), y, k * RWHITECIRCLEOUT, circle)
        canvas.drawCircle((width/2).toFloat(), y, k * RWHITEINMAX, white)
        canvas.drawCircle((width/2).toFloat(), y, k * RWHITEINMIN, top)
    }

    fun setProgress(progress: Int) {
        this.progress = progress
        // The outer glow alpha rises from 0 to 77 as progress goes from 0 to 100, while the inner
        // alpha falls from 128 to 26. At progress 50 they are 38 and 77.
        glowOpacityOut = (77 * progress / 100)
        glowOpacityIn  = (128 - (102 * progress / 100))

        invalidateSelf()
    }
}
