/*
 * No-argument callback that runs the animateLockDoor extension on the held image view.
 */
package com.valsavo.client.modules.devices

import androidx.appcompat.widget.AppCompatImageView

class LockDoorLoadAction(private val view: AppCompatImageView) : () -> Unit {
    override fun invoke() {
        view.animateLockDoor()
    }
}
