/*
 * A no-argument action that calls animateUnlockDoor on the wrapped image view each time it runs.
 */
package com.valsavo.client.modules.devices

import androidx.appcompat.widget.AppCompatImageView

class UnlockDoorAnimationAction(private val view: AppCompatImageView) : () -> Unit {
    override fun invoke() {
        view.animateUnlockDoor()
    }
}
