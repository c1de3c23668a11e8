package com.valsavo.client.ui.animations

import android.view.animation.Interpolator
import android.view.animation.PathInterpolator

/**
 * An easing curve given by the two control points of a cubic Bézier from (0, 0) to (1, 1).
 */
class CubicBezierInterpolator(x1: Float, y1: Float, x2: Float, y2: Float) :
    Interpolator by PathInterpolator(x1, y1, x2, y2) {

    companion object {
        /** The common "ease" curve. */
        @JvmField
        val DEFAULT = CubicBezierInterpolator(0.25f, 0.1f, 0.25f, 1f)

        /** Quintic ease-out: fast start, long gentle stop. */
        @JvmField
        val EASE_OUT_QUINT = CubicBezierInterpolator(0.23f, 1f, 0.32f, 1f)
    }
}
