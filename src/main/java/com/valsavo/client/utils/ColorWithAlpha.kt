package com.valsavo.client.utils

import android.graphics.Color
import kotlin.math.roundToInt

/**
 * The same color with its alpha scaled by ratio, e.g. ratio 0.5f halves the opacity.
 */
fun getColorWithAlpha(color: Int, ratio: Float): Int =
    Color.argb((Color.alpha(color) * ratio).roundToInt(), Color.red(color), Color.green(color), Color.blue(color))
