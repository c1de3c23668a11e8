package com.valsavo.client.ui.view.ratingbar

import android.content.Context
import android.util.AttributeSet

/**
 * Rating bar that gives a short scale pulse when the user changes the rating.
 */
class ScaleRatingBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BaseRatingBar(context, attrs) {

    override fun performClick(): Boolean {
        animate().scaleX(PULSE_SCALE).scaleY(PULSE_SCALE).setDuration(PULSE_MS).withEndAction {
            animate().scaleX(1f).scaleY(1f).setDuration(PULSE_MS).start()
        }.start()
        return super.performClick()
    }

    companion object {
        private const val PULSE_SCALE = 1.05f
        private const val PULSE_MS = 100L
    }
}
