/*
 * Turns each controller connection status callback into a signal on a coroutine producer channel.
 */
package com.valsavo.client.modules.devices

import com.valsavo.client.modules.control_center.controllerConnectionManager.ControllerConnectionManager
import com.valsavo.libnetjv.wrapers.ControllerAvailability
import kotlinx.coroutines.channels.ProducerScope

class ControllerStatusListener(
    private val scope: ProducerScope<Boolean>
) : ControllerConnectionManager.IOnControllerConnectionStatus {
    override fun onControllerConnectionStatus(availability: ControllerAvailability?, ip: String?) {
        // The availability and ip arguments are ignored, and trySend does not suspend, so the true
        // is dropped if the channel is full or closed.
        scope.trySend(true)
    }
}
