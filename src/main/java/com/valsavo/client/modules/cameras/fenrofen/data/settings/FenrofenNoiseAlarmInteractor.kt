/*
 * Reads and writes the camera's sound-detection settings, fetching device parameters through the
 * connection manager for every read. The enabled state comes from a polling flow on IO, and the
 * setter resends the current sensitivity with the new switch.
 */
package com.valsavo.client.modules.cameras.fenrofen.data.settings

import com.fenrofen.sdk.bean.DeviceParams
import com.valsavo.client.modules.cameras.fenrofen.data.FenrofenConnectionManager
import com.valsavo.client.modules.cameras.fenrofen.data.FenrofenManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

class FenrofenNoiseAlarmInteractor(
    private val connectionManager: FenrofenConnectionManager,
) {

    companion object {
        /**
         * Milliseconds between polls.
         */
        private const val REFRESH_DELAY = 1000L
    }

    private suspend fun getDeviceParamsWhenConnected(): DeviceParams =
        connectionManager.launchWhenConnected { FenrofenManager.getDeviceParams() }

    private suspend fun getNoiseAlarmSensitivity(): Int =
        getDeviceParamsWhenConnected().soundDetSensitivity

    // Emits the current state, then polls the device and emits only on change.
    fun noiseAlarmEnabled(): Flow<Boolean> = flow {
        // Only a value of 1 counts as enabled.
        var last = getDeviceParamsWhenConnected().soundDetEnable == 1
        emit(last)
        // The loop never ends by itself; polling stops only when collection is cancelled.
        while (true) {
            val enabled = getDeviceParamsWhenConnected().soundDetEnable == 1
            if (last != enabled) {
                last = enabled
                emit(enabled)
            }
            delay(REFRESH_DELAY)
        }
    }.flowOn(Dispatchers.IO)

    suspend fun setNoiseAlarmEnabled(enabled: Boolean) {
        withContext(Dispatchers.IO) {
            // Read first because the device call sets enable and sensitivity together.
            val sensitivity = getNoiseAlarmSensitivity()
            FenrofenManager.setSoundDetection(enabled, sensitivity)
        }
    }
}
