/*
 * Wraps an image view's lock-door animation as a no-argument function object that runs the
 * animation when invoked.
 */
package com.valsavo.client.modules.devices

import androidx.appcompat.widget.AppCompatImageView

internal class AnimateLockDoorAction(
    private val view: AppCompatImageView,
) : () -> Unit {
    override fun invoke() {
        view.animateLockDoor()
    }
}
