/*
 * No-argument callback that runs the animateUnlockDoor extension on the held image view.
 */
package com.valsavo.client.modules.devices

import androidx.appcompat.widget.AppCompatImageView

class UnlockDoorAnimationAction(private val view: AppCompatImageView) : () -> Unit {
    override fun invoke() {
        view.animateUnlockDoor()
    }
}
