package com.valsavo.client.utils

import android.view.animation.Animation

/**
 * Animation listener whose callbacks do nothing, so users override only the ones they need.
 */
abstract class AbstractAnimationListener : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {}

    override fun onAnimationEnd(animation: Animation) {}

    override fun onAnimationRepeat(animation: Animation) {}
}
