/*
 * Wraps an image view in a no-argument function that calls animateLockDoor on it.
 */
package com.valsavo.client.modules.devices

import androidx.appcompat.widget.AppCompatImageView

internal class GridAnimateLockDoorAction(
    private val view: AppCompatImageView
) : () -> Unit {
    override fun invoke() {
        view.animateLockDoor()
    }

}
