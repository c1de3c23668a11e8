/*
 * Reads and writes the camera's sound-detection sensitivity: getSensitivity polls device
 * parameters once a second and emits the current value and later changes, while setSensitivity
 * writes a new value together with the current enable flag.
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

/**
 * Interactor for noise alarm sensitivity settings
 */
internal class FenrofenNoiseAlarmSensitivityInteractor(
    private val connectionManager: FenrofenConnectionManager
) {
    companion object {
        /**
         * Pause in milliseconds between polls in getSensitivity.
         */
        private const val REFRESH_DELAY = 1000L
    }

    private suspend fun getDeviceParamsWhenConnected(): DeviceParams =
        connectionManager.launchWhenConnected {
            FenrofenManager.getDeviceParams()
        }

    private suspend fun getNoiseAlarmEnabled(): Boolean =
        getDeviceParamsWhenConnected().soundDetEnable == 1

    fun getSensitivity(): Flow<Int> = flow {
        var prevSensitivity = getDeviceParamsWhenConnected().soundDetSensitivity

        // The first reading is always emitted, so collectors get a value at once.
        emit(prevSensitivity)

        while (true) {
            val params = getDeviceParamsWhenConnected()
            val newSensitivity = params.soundDetSensitivity

            // Equal readings are skipped, so polls of 3, 3, 5 emit only 3 then 5.
            if (prevSensitivity != newSensitivity) {
                emit(newSensitivity)
                prevSensitivity = newSensitivity
            }

            // The loop never exits by itself and stops only when the collector is cancelled.
            delay(REFRESH_DELAY)
        }
    }.flowOn(Dispatchers.IO)

    suspend fun setSensitivity(sensitivity: Int) {
        // The enable flag is read first so that changing sensitivity leaves the noise alarm on or
        // off as it was.
        val isEnabled = getNoiseAlarmEnabled()
        FenrofenManager.setSoundDetection(enable = isEnabled, sensitivity = sensitivity)
    }
}
