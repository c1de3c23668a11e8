/*
 * Wraps another drawable and paints only that drawable, shifted up and 8dp to the left of this
 * drawable's origin. Alpha and colour filters are ignored.
 */
package com.valsavo.client.modules.settings.app.subscription.ui.address

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import com.valsavo.client.ValsavoApplication

class GravityCompoundDrawable(private val drawable: Drawable) : Drawable() {

    override fun draw(canvas: Canvas) {
        var offset = 0f
        // Offset is the bounds height minus half the wrapped drawable's height, using integer
        // halving: bounds 48px and intrinsic 24px give 48 - 12 = 36px up.
        offset += bounds.height()
        offset -= drawable.intrinsicHeight / 2
        // Save and restore keep the translation from leaking into later drawing on the same
        // canvas.
        canvas.save()
        canvas.translate(-offsetPx, -offset)
        drawable.draw(canvas)
        canvas.restore()
    }

    // 8dp converted to pixels
    private val offsetPx: Float
        get() {
            val context = ValsavoApplication.getContext()
            // densityDpi / 160 converts dp to px: at 480 dpi, 8 * 3 = 24px.
            return 8 * (context.resources.displayMetrics.densityDpi / 160f)
        }

    override fun setAlpha(alpha: Int) {
        // ignore alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {}

    @Suppress("DEPRECATION")
    override fun getOpacity(): Int {
        return PixelFormat.UNKNOWN
    }
}
