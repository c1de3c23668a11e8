package com.valsavo.client.ui.view.fullscreen_image_view

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import androidx.appcompat.widget.AppCompatImageView

/**
 * Image view of the image viewer's open/close transition, clipped to a rectangle with rounded
 * corners so the picture keeps the shape of the preview it grows from.
 */
class CircleRectImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    private val cornerRadius = CORNER_RADIUS_DP * resources.displayMetrics.density

    init {
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, cornerRadius)
            }
        }
        clipToOutline = true
    }

    companion object {
        private const val CORNER_RADIUS_DP = 8
    }
}
