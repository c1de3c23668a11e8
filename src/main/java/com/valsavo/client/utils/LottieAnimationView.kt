/*
 * Recolors or restores every layer of a Lottie animation by registering a color-filter callback on
 * KeyPath "**", which matches all layers at any depth.
 */
package com.valsavo.client.utils

import android.graphics.ColorFilter
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.SimpleColorFilter
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieFrameInfo
import com.airbnb.lottie.value.LottieValueCallback
import com.airbnb.lottie.value.SimpleLottieValueCallback

fun LottieAnimationView.changeLayersColor(@ColorInt color: Int) {
    addValueCallback(
        KeyPath("**"),
        LottieProperty.COLOR_FILTER,
        LottieValueCallback(SimpleColorFilter(color))
    )
}

fun LottieAnimationView.changeLayersColorRes(@ColorRes colorRes: Int) {
    // The color resource is resolved against the view's context, so its theme applies.
    val color = ContextCompat.getColor(context, colorRes)
    addValueCallback(
        KeyPath("**"),
        LottieProperty.COLOR_FILTER,
        LottieValueCallback(SimpleColorFilter(color))
    )
}

@Suppress("UNUSED_PARAMETER")
fun LottieAnimationView.reset() {
    // The callback returns null for every frame, so no color filter is set and the layers draw
    // with the colors from the animation file.
    addValueCallback(
        KeyPath("**"),
        LottieProperty.COLOR_FILTER,
        SimpleLottieValueCallback { frameInfo: LottieFrameInfo<ColorFilter> ->
            null
        }
    )
}
