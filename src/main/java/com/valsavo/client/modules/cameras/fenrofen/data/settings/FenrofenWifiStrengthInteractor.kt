/*
 * Publishes the device Wi-Fi strength as a cold Flow. It reads the shared
 * GetParametrsDeviceRepository.deviceParams every second on the IO dispatcher and emits the first
 * reading and then each change.
 */
package com.valsavo.client.modules.cameras.fenrofen.data.settings

import com.valsavo.client.modules.cameras.fenrofen.connection.GetParametrsDeviceRepository
import com.valsavo.client.utils.coroutines.getDispatcherIO

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class FenrofenWifiStrengthInteractor() {

    fun getWifiStrength(): Flow<Int> {
        return flow {
            var oldWifiStrength = GetParametrsDeviceRepository.deviceParams?.wifiStrength
            emit(oldWifiStrength)
            // Poll the device parameters and emit only when the strength changes
            while (true) {
                val currWifiStrength = GetParametrsDeviceRepository.deviceParams?.wifiStrength
                // Null readings count as changes but are dropped by filterNotNull. So the sequence
                // 60, null, 60 delivers 60 twice to collectors.
                if (oldWifiStrength != currWifiStrength) {
                    oldWifiStrength = currWifiStrength
                    emit(currWifiStrength)
                }
                // The loop runs until the collector cancels; delay is where cancellation takes
                // effect.
                delay(REFRESH_DELAY)
            }
        }.filterNotNull().flowOn(getDispatcherIO())
    }

    companion object {
        private const val REFRESH_DELAY = 1_000L
    }
}
