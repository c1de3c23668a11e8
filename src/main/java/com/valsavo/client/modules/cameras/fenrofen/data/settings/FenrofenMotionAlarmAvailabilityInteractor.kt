/*
 * Reports whether the connected camera supports motion alarms by reading the md flag from its
 * camera info, with the query run on the IO dispatcher.
 */
package com.valsavo.client.modules.cameras.fenrofen.data.settings

import com.valsavo.client.modules.cameras.fenrofen.data.FenrofenConnectionManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FenrofenMotionAlarmAvailabilityInteractor(
    private val connectionManager: FenrofenConnectionManager,
) {

    private suspend fun queryMotionAlarmEnabled(): Boolean =
        connectionManager.launchWhenConnected {
            val controller = connectionManager.controller
            val cameraInfo = controller?.getCameraInfo()
            // Gives false if the controller or its info is null, and true only when md equals
            // exactly 1.
            controller != null && cameraInfo != null && cameraInfo.md == 1
        }

    suspend fun isMotionAlarmAvailable(): Boolean {
        return withContext(Dispatchers.IO) {
            queryMotionAlarmEnabled()
        }
    }

}
