/*
 * Function object that takes an Animator and does nothing with it.
 */
package com.valsavo.client.modules.settings.app.subscription.ui.payment.card

import android.animation.Animator

@Suppress("unused")
private object NoOpAnimatorCallback : Function1<Animator, Unit> {
    override fun invoke(animator: Animator) {
    }
}
