/*
 * Turns one lambda into an AnimatorListener that reacts only to the end of an animation, passing
 * that animator to the lambda.
 */
package com.valsavo.client.modules.cameras.settings.ui.security

import android.animation.Animator

class AnimatorEndListener(private val onEnd: (Animator) -> Unit) : Animator.AnimatorListener {

	override fun onAnimationEnd(animation: Animator) = onEnd(animation)

	override fun onAnimationStart(animation: Animator) = Unit

	/**
	 * Cancel is ignored here, but Android still calls onAnimationEnd after a cancel, so onEnd runs
	 * then too.
	 */
	override fun onAnimationCancel(animation: Animator) = Unit

	override fun onAnimationRepeat(animation: Animator) = Unit
}
