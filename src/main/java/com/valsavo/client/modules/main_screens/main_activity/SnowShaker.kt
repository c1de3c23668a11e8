package com.valsavo.client.modules.main_screens.main_activity

import android.view.ViewGroup
import com.valsavo.client.ui.view.snowfall.SnowfallView

/**
 * New Year snow over the main screen. The New Year notification opens the screen with SNEG_IDI,
 * which counts as a shake: snow then falls over the whole window for SNOW_DURATION_MS. The view
 * takes no touches, so the screen stays usable underneath.
 */
internal class SnowShaker(private val activity: MainActivity) {

    private var snowfallView: SnowfallView? = null

    fun onShakeDetected() {
        // A shake while snow is already falling changes nothing.
        if (snowfallView != null) return
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        val view = SnowfallView(activity).apply {
            isClickable = false
            isFocusable = false
        }
        content.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        snowfallView = view
        view.postDelayed({
            content.removeView(view)
            snowfallView = null
        }, SNOW_DURATION_MS)
    }

    companion object {
        private const val SNOW_DURATION_MS = 10_000L
    }
}
