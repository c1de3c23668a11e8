/*
 * Vertically centres its drawable between the line's top and bottom, ignoring the baseline and the
 * y argument.
 */
package com.valsavo.client.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ImageSpan
import androidx.annotation.DrawableRes
import com.valsavo.client.ValsavoApplication

/**
 * An image span drawn centred on the line's height instead of on the text baseline.
 */
class CenteredImageSpan(context: Context?, @DrawableRes resourceId: Int) :
    ImageSpan(context ?: ValsavoApplication.context, resourceId) {

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val image = drawable
        canvas.save()
        // The offset is half the spare height: a line from 0 to 40 with a drawable 24 high moves
        // it down by 8.
        canvas.translate(x, (top + (bottom - top - image.bounds.height()) / 2).toFloat())
        image.draw(canvas)
        // Restoring undoes the translation, so text drawn afterwards is not shifted.
        canvas.restore()
    }
}
