/*
 * Draws an optional inner image centred at 35 dp, 35 dp and fitted to 70 dp on its longer side.
 * Over it goes a small badge: a filled circle of radius 8 dp at 54 dp, 54 dp, its 1 dp outline,
 * and an add icon inside it. Every position is a dp value multiplied by the display density at
 * construction. setInner swaps the inner image and recomputes its bounds, while the badge bounds
 * are fixed in init.
 */
package com.valsavo.client.ui.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.core.content.ContextCompat
import com.valsavo.client.R

class GroupDrawable(val context: Context) : Drawable() {

    companion object {
        private const val R_E = 35
        private const val R_I = 8
    }

    private val density = context.resources.displayMetrics.density

    /**
     * With density 2, the inner centre is at 70 px, and the badge centre is at 108 px with radius
     * 16 px.
     */
    private val innerCenterX = (R_E * density)
    private val innerCenterY = (R_E * density)

    private val circleCenterX = 54 * density
    private val circleCenterY = 54 * density

    private val fillPaint = Paint().apply {
        style = Paint.Style.FILL
        flags = Paint.ANTI_ALIAS_FLAG
    }
    private val addIcon = ContextCompat.getDrawable(context, R.drawable.ic_group_add)
    private val strokePaint = Paint().apply {
        style = Paint.Style.STROKE
        flags = Paint.ANTI_ALIAS_FLAG
        strokeWidth = density
        color = ContextCompat.getColor(context, com.valsavo.client.theme.R.color.itemColorStrokeNewAzure)
    }
    private val circleRadius = R_I * density

    private var inner: Drawable? = null

    init {
        val typedValue = TypedValue()
        context.theme.resolveAttribute(com.fenrofen.sdk.R.attr.colorSurface, typedValue, true)
        fillPaint.color = typedValue.data
        // The icon sits inside the circle's bounding square, inset 2.5 dp at left and top and 2 dp
        // at right and bottom; at density 2 that is 97 to 120 px on each axis.
        addIcon!!.setBounds((circleCenterX - circleRadius + 2.5 * density).toInt(),
            (circleCenterY - circleRadius + 2.5 * density).toInt(),
            (circleCenterX + circleRadius - 2 * density).toInt(),
            (circleCenterY + circleRadius - 2 * density).toInt())
    }

    override fun draw(canvas: Canvas) {
        // The inner image is drawn first, so the badge's fill, outline and icon paint over it.
        inner?.draw(canvas)
        canvas.drawCircle(circleCenterX, circleCenterY, circleRadius, fillPaint)
        canvas.drawCircle(circleCenterX, circleCenterY, circleRadius, strokePaint)
        addIcon!!.draw(canvas)
    }

    fun setInner(drawable: Int) {
        val innerDrawable = ContextCompat.getDrawable(context, drawable)
        val sizeI = 70
        // The ratio uses the inner drawable's intrinsic size.
        val ratioA = (innerDrawable?.intrinsicWidth ?: 1).toFloat() / (innerDrawable?.intrinsicHeight ?: 1)
        val minW: Float
        val minH: Float
        // A wider image gets 70 dp width and a proportionally smaller height, otherwise 70 dp
        // height; for example, 200 by 100 at density 2 gives ratio 2 and bounds 0, 35, 140, 105.
        if (ratioA > 1f) {
            minW = sizeI * density
            minH = minW / ratioA
        } else {
            minH = sizeI * density
            minW = minH * ratioA
        }
        val startCx = innerCenterX - minW / 2
        val startCy = innerCenterY - minH / 2
        innerDrawable?.setBounds(startCx.toInt(), startCy.toInt(), (startCx + minW).toInt(),
            (startCy + minH).toInt())
        inner = innerDrawable
        invalidateSelf()
    }

    override fun getOpacity(): Int = PixelFormat.UNKNOWN

    override fun setAlpha(alpha: Int) {}

    override fun setColorFilter(colorFilter: ColorFilter?) {}
}
