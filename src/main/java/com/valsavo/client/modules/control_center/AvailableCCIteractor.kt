/*
 * Turns controller connection callbacks into a Flow of availability for one house. Collectors
 * always get false first, and later values come only when the house has a controller.
 */
package com.valsavo.client.modules.control_center

import com.valsavo.client.database.entities.House
import com.valsavo.client.modules.control_center.controllerConnectionManager.ControllerConnectionManager
import com.valsavo.client.repositories.house.hasController
import com.valsavo.libnetjv.wrapers.ControllerAvailability
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.launch

class AvailableCCIteractor(
    private val ccManager: ControlCenterManager
) {
    fun getAvailable(
        house: House
    ): Flow<Boolean> = callbackFlow {
        val propertyCallback = object: ControllerConnectionManager.IOnControllerConnectionStatus {
            override fun onControllerConnectionStatus(availability: ControllerAvailability?, ip: String?) {
                launch {
                    // A value is true only when availability is non-null and not NONE.
                    trySend(availability != null && availability != ControllerAvailability.NONE)
                }
            }
        }
        if (house.hasController()) {
            ccManager.controllerConnectionManager.registerControllerConnectionListener(propertyCallback)
            // Gives collectors a value before the first callback arrives.
            trySend(false)
        } else {
            // Without a controller, false is the only value, though the flow stays open until it
            // is cancelled.
            trySend(false)
        }
        awaitClose {
            // Removes the listener when the collector stops.
            ccManager.controllerConnectionManager.unregisterControllerConnectionListener(propertyCallback)
        }
    }
}
