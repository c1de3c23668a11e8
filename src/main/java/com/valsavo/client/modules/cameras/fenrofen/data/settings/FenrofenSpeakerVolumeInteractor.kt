/*
 * Exposes the camera speaker volume as a polling flow and sets it through FenrofenManager. Reads
 * go through the connection manager's whenConnected wrapper, while writes call FenrofenManager
 * directly without it.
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

class FenrofenSpeakerVolumeInteractor(private val connectionManager: FenrofenConnectionManager) {

    companion object {
        private const val REFRESH_DELAY = 1000L
    }

    private suspend fun getDeviceParamsWhenConnected(): DeviceParams {
        return connectionManager.whenConnected {
            FenrofenManager.getDeviceParams()
        }
    }

    // Emits the current speaker volume, then polls and emits only on change.
    fun getSpeakerVolume(): Flow<Int> = flow {
        // The first read is emitted unconditionally, so a collector gets a value even if the
        // volume never changes.
        var value = getDeviceParamsWhenConnected().speakVolume
        emit(value)
        do {
            val newValue = getDeviceParamsWhenConnected().speakVolume
            if (newValue != value) {
                emit(newValue)
                value = newValue
            }
            // The loop has no exit of its own; it ends only when the collecting coroutine is
            // cancelled or a read throws, waiting one second between reads.
            delay(REFRESH_DELAY)
        } while (true)
    }.flowOn(Dispatchers.IO)

    suspend fun setSpeakerVolume(value: Int) {
        FenrofenManager.setSpeakVolume(value)
    }
}
