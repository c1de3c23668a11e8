/*
 * Reads and writes the camera's motion-alarm sensitivity through its device parameters, with each
 * read waiting on the connection manager until the camera is connected. getSensitivity emits the
 * current value and then polls every second on the IO dispatcher, emitting only changes.
 * setSensitivity first re-reads the enabled flag so that writing a new sensitivity keeps the
 * alarm's on/off state.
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
import timber.log.Timber

class FenrofenMotionAlarmSensitivityInteractor(private val connectionManager: FenrofenConnectionManager) {
    companion object {
        private const val REFRESH_DELAY = 1000L
    }

    private suspend fun getDeviceParamsWhenConnected(): DeviceParams =
        connectionManager.launchWhenConnected {
            FenrofenManager.getDeviceParams()
        }

    private suspend fun getMotionAlarmEnabled(): Boolean {
        val params = getDeviceParamsWhenConnected()
        // Only a value of exactly 1 counts as enabled; any other value is treated as off.
        return params.motionDetEnable == 1;
    }

    fun getSensitivity(): Flow<Int> =
        flow<Int> {
            var current = getDeviceParamsWhenConnected().motionDetSensitivity
            emit(current)
            Timber.d("sensetivity ${current}")
            // Poll the camera and emit only when the sensitivity changes
            while (true) {
                val new = getDeviceParamsWhenConnected().motionDetSensitivity
                if (current != new) {
                    current = new
                    emit(current)
                }
                // Waits after each comparison, so a change shows up about one second plus one read
                // after it happens.
                delay(REFRESH_DELAY)
            }
        }
            .flowOn(Dispatchers.IO)

    suspend fun setSensitivity(sens: Int) {
        val enabled = getMotionAlarmEnabled();

        FenrofenManager.setMotionDetection(enabled, sens)
    }
}
