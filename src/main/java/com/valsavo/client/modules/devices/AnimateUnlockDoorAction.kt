/*
 * Wraps an image view's unlock-door animation as a no-argument function object that runs the
 * animation when invoked.
 */
package com.valsavo.client.modules.devices

import androidx.appcompat.widget.AppCompatImageView

internal class AnimateUnlockDoorAction(
    private val view: AppCompatImageView,
) : () -> Unit {
    override fun invoke() {
        view.animateUnlockDoor()
    }
}
