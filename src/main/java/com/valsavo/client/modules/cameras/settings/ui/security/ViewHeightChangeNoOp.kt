/*
 * An Animator callback that ignores the animator it receives and does nothing.
 */
package com.valsavo.client.modules.cameras.settings.ui.security

import android.animation.Animator

internal object ViewHeightChangeNoOp : (Animator) -> Unit {

    override fun invoke(transition: Animator) {
        // No operation
    }
}
