/*
 * Draws a thin themed divider line. The paint takes its color from the colorOutline theme
 * attribute and its width from spacing_xxxs, and onMeasure fixes the view's height to that same
 * dimension.
 */
package com.valsavo.client.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.theme.getResDependsOnTheme
import com.valsavo.client.utils.AndroidUtils
import ru.cloudpayments.sdk.R

class DividerCell(context: Context) : View(context) {

    private val paint = Paint()

    init {
        paint.color = getResDependsOnTheme(context, R.attr.colorOutline).data
        paint.strokeWidth = AndroidUtils.pxf(ValsavoApplication.context, com.valsavo.client.theme.R.dimen.spacing_xxxs)
    }

    override fun onDraw(canvas: Canvas) {
        // The line starts spacing_xxl in from the left padding, leaving an indent at the start,
        // and runs to the right padding edge at y = paddingTop.
        canvas.drawLine(
            paddingLeft.toFloat() + AndroidUtils.px(
                ValsavoApplication.context,
                com.valsavo.client.theme.R.dimen.spacing_xxl
            ), paddingTop.toFloat(), (width - paddingRight).toFloat(), paddingTop.toFloat(), paint
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Width is taken from the spec size whatever its mode, so the view fills whatever the
        // parent offers.
        setMeasuredDimension(
            MeasureSpec.getSize(widthMeasureSpec),
            AndroidUtils.px(ValsavoApplication.context, com.valsavo.client.theme.R.dimen.spacing_xxxs)
        )
    }
}
