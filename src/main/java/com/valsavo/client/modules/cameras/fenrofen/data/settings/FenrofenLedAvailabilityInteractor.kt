/*
 * Reports whether the connected camera has an LED by reading its camera info inside the connection
 * manager's launchWhenConnected block.
 */
package com.valsavo.client.modules.cameras.fenrofen.data.settings

import com.valsavo.client.modules.cameras.fenrofen.data.FenrofenConnectionManager

class FenrofenLedAvailabilityInteractor(
    private val connectionManager: FenrofenConnectionManager,
) {

    private suspend fun queryLedAvailability(): Boolean =
        connectionManager.launchWhenConnected {
            val controller = connectionManager.controller
            val cameraInfo = controller?.getCameraInfo()
            // Gives false if the controller or its info is null, and true only when led equals
            // exactly 1.
            controller != null && cameraInfo != null && cameraInfo.led == 1
        }

    suspend fun isLedAvailable(): Boolean = queryLedAvailability()

}
