/*
 * Exposes the camera's LED state as a polling flow and lets callers change it. Reads go through
 * runWhenConnected on the IO dispatcher, while setLedEnabled writes straight to FenrofenManager
 * without the connection manager.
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

class FenrofenLedInteractor(
    private val connectionManager: FenrofenConnectionManager,
) {

    companion object {
        private const val REFRESH_DELAY = 1000L
    }

    private suspend fun getDeviceParamsWhenConnected(): DeviceParams =
        connectionManager.runWhenConnected { FenrofenManager.getDeviceParams() }

    // Emits the current state, then polls the device and emits only on changes.
    fun observeLedEnabled(): Flow<Boolean> = flow {
        var params = getDeviceParamsWhenConnected()
        // Only ledEnable == 1 counts as on, and any other value maps to false.
        var lastState = params.ledEnable == 1

        emit(lastState)

        while (true) {
            params = getDeviceParamsWhenConnected()
            val newState = params.ledEnable == 1

            if (lastState != newState) {
                lastState = newState
                emit(lastState)
            }

            // The pause comes after each read, so a change appears roughly one second plus the
            // read time later. The loop ends only on cancellation or a thrown read.
            delay(REFRESH_DELAY)
        }
    }.flowOn(Dispatchers.IO)

    suspend fun setLedEnabled(enabled: Boolean) {
        FenrofenManager.setLed(enabled)
    }

}
