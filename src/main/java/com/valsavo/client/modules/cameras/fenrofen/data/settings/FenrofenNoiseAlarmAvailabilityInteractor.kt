/*
 * Reports whether the connected camera offers a noise alarm by reading a capability value from the
 * connection manager's controller on the IO dispatcher.
 */
package com.valsavo.client.modules.cameras.fenrofen.data.settings

import com.valsavo.client.modules.cameras.fenrofen.data.FenrofenConnectionManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Noise alarm is available when the connected camera reports `dcb == 1`.
 */
class FenrofenNoiseAlarmAvailabilityInteractor(
    private val connectionManager: FenrofenConnectionManager,
) {

    private suspend fun getEnabled(): Boolean {
        return connectionManager.launchWhenConnected {
            // A null controller or camera info makes this comparison false.
            connectionManager.controller?.cameraInfo?.dcb == 1
        }
    }

    suspend fun noiseAlarmAvailable(): Boolean =
        withContext(Dispatchers.IO) { getEnabled() }
}
