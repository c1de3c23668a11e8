package com.valsavo.client.modules.cameras.inewcam.ui.calendar

import android.view.animation.Animation

/**
 * Animation listener with empty callbacks, so a subclass overrides only the ones it needs.
 */
abstract class AnimationListener : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {}

    override fun onAnimationEnd(animation: Animation?) {}

    override fun onAnimationRepeat(animation: Animation?) {}
}
