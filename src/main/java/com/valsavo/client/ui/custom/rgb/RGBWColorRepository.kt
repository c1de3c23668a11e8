package com.valsavo.client.ui.custom.rgb

import android.graphics.Color
import kotlin.math.pow
import kotlin.math.roundToInt

object RGBWColorRepository {
    fun getRGBFromRGBWNew(r: Int, g: Int, b: Int, w: Int): Int {
        // -1 as an ARGB int is opaque white.
        if (r == 0 && g == 0 && b == 0) {
            return -1
        }

        // Zero channels are treated as 1%
        val red = (if (r == 0) 1 else r) / 100.0f
        val green = (if (g == 0) 1 else g) / 100.0f
        val blue = (if (b == 0) 1 else b) / 100.0f
        val white = w / 100.0f

        // If white is 0 then we use linear conversion
        if (white == 0.0f) {
            return Color.rgb((red * 255f).roundToInt(), (green * 255f).roundToInt(), (blue * 255f).roundToInt())
        }

        // Blend each channel towards white by the white share, which also becomes the alpha
        val alpha = 0.6f * (1.0f - (1.0f - white).toDouble().pow(2.0).toFloat())
        val color = Color.argb((alpha * 255f).roundToInt(),
                                    ((alpha + (1.0f - alpha) * red) * 255f).roundToInt(),
                                    ((alpha + (1.0f - alpha) * green) * 255f).roundToInt(),
                                    ((alpha + (1.0f - alpha) * blue) * 255f).roundToInt())

        return color
    }
}
