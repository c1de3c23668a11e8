/*
 * Hides the call preview with an animated transition on its parent layout.
 */
package com.valsavo.client.modules.iot.calls.call

import android.view.View
import android.view.ViewGroup
import androidx.transition.TransitionManager
import timber.log.Timber

class HidePreview(private val activity: CallActivity) {
    fun execute() {
        Timber.tag("[IOTCall]").d("preview.visibility = View.GONE")
        val group = activity.binding.preview.parent as ViewGroup
        // This must run before the visibility change so the transition can capture it.
        TransitionManager.beginDelayedTransition(group)
        activity.binding.preview.visibility = View.GONE
    }
}
