/*
 * A no-argument action that runs animateLockDoor on the held image view.
 */
package com.valsavo.client.modules.devices

import androidx.appcompat.widget.AppCompatImageView

class LockDoorAnimationAction(private val view: AppCompatImageView) : () -> Unit {
    override fun invoke() {
        view.animateLockDoor()
    }
}
