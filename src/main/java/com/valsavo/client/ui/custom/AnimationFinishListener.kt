package com.valsavo.client.ui.custom

import android.view.animation.Animation

/**
 * Animation listener for code that acts when an animation ends: the end is reported through
 * onAnimationFinish, the other callbacks do nothing unless overridden.
 */
abstract class AnimationFinishListener : Animation.AnimationListener {

    abstract fun onAnimationFinish(animation: Animation?)

    override fun onAnimationStart(animation: Animation) {}

    override fun onAnimationEnd(animation: Animation) {
        onAnimationFinish(animation)
    }

    override fun onAnimationRepeat(animation: Animation) {}
}
