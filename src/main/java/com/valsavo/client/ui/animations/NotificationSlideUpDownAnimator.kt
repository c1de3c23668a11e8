/*
 * Keeps at most one height animation running. Each slide cancels the previous one and starts a
 * ValueAnimator that writes every frame's value into the view's layout height. setHeight must be
 * called before slideDown; otherwise slideDown animates to 0.
 */
package com.valsavo.client.ui.animations

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View

/**
 * Slides a notification card open and closed by animating its layout height between 1 px and
 * the height given by setHeight.
 */
class NotificationSlideUpDownAnimator(private val view: View, private val duration: Long) {

    private var height = 0
    private var animator: ValueAnimator? = null

    fun setHeight(height: Int) {
        this.height = height
    }

    fun slideDown(from: Int = 1, onEnd: () -> Unit) {
        animate(from, height, onEnd)
    }

    fun slideUp(onEnd: () -> Unit) {
        animate(view.height, 1, onEnd)
    }

    private fun animate(from: Int, to: Int, onEnd: () -> Unit) {
        // Cancelling still fires the old animator's onAnimationEnd, so the previous slide's onEnd
        // runs before this one starts.
        animator?.cancel()
        animator = ValueAnimator.ofInt(from, to).apply {
            duration = this@NotificationSlideUpDownAnimator.duration
            addUpdateListener {
                val layoutParams = view.layoutParams
                layoutParams.height = it.animatedValue as Int
                // Reassigning layoutParams requests a new layout; changing the height field alone
                // would not.
                view.layoutParams = layoutParams
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    onEnd()
                }
            })
            start()
        }
    }
}
