package com.valsavo.client.ui.animations

import android.app.Activity
import android.transition.TransitionInflater
import androidx.annotation.TransitionRes

/**
 * Shared-element transitions of an activity window, inflated from a transition resource.
 */
object TransitionHelper {

    fun setSharedElementEnterTransition(activity: Activity, @TransitionRes transitionRes: Int) {
        activity.window.sharedElementEnterTransition =
            TransitionInflater.from(activity).inflateTransition(transitionRes)
    }

    /**
     * The same transition for entering and for returning.
     */
    fun applyTransition(activity: Activity, @TransitionRes transitionRes: Int) {
        val transition = TransitionInflater.from(activity).inflateTransition(transitionRes)
        activity.window.sharedElementEnterTransition = transition
        activity.window.sharedElementReturnTransition = transition
    }
}
