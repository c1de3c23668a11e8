/*
 * Holds helpers that build color filters and set the status bar color.
 */
package com.valsavo.client.ui.custom

import android.app.Activity
import android.graphics.ColorFilter
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.LightingColorFilter
import com.valsavo.client.utils.AndroidUtils

object UtilsForColoring {
    /**
     * -1 - c equals the bitwise inverse of c, so each channel becomes x*(255-c)/255 + c, which is
     * a screen blend. With a channel value of c=128, input 0 maps to 128 and input 255 maps to
     * 255.
     */
    fun screen(c: Int): ColorFilter = LightingColorFilter(-1 - c, c)
    fun setGrayscale() = ColorMatrix().apply {
        setSaturation(0f)
    }.let {
        ColorMatrixColorFilter(it)
    }

    fun setStatusBarColor(activity: Activity, color: Int) {
        activity.window.statusBarColor = AndroidUtils.getStatusBarColor(color)
    }
}
