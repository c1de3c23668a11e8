/*
 * Supplies speaker volume settings for the connected camera, with a fixed maximum of 100. Reads
 * come from the shared device-parameters state, and writes go through the manager, which logs any
 * warnings. Support is checked repeatedly against the current camera controller's info.
 */
package com.valsavo.client.modules.cameras.fenrofen.data.settings.general

import com.fenrofen.sdk.utils.FenrofenDeviceUtil
import com.valsavo.client.modules.cameras.fenrofen.connection.ConnectionManager
import com.valsavo.client.modules.cameras.fenrofen.connection.GetParametrsDeviceRepository
import com.valsavo.client.modules.cameras.fenrofen.data.FenrofenManager
import com.valsavo.client.modules.cameras.settings.interactor.general.ISpeakerVolumeInteractor
import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import timber.log.Timber

class FenrofenSpeakerVolumeInteractor : ISpeakerVolumeInteractor {

    override suspend fun getSpeakerMaxVolume(naturalId: String): Int = MAX_VOLUME

    /**
     * Emits nothing until the shared parameter state is non-null, then emits speakVolume for every
     * later state, collected upstream on dispatcherIO.
     */
    override suspend fun getSpeakerVolume(naturalId: String, houseId: Int): Flow<Int> {
        return GetParametrsDeviceRepository.lastDeviceParamsState
            .filterNotNull()
            .map { it.speakVolume }
            .flowOn(dispatcherIO)
    }

    override suspend fun setSpeakerVolume(naturalId: String, houseId: Int, volume: Int) {
        // Failure messages reach only the log as warnings, and nothing is thrown to the caller.
        FenrofenManager.setSpeakerVolume(volume) { message: String? -> Timber.w(message) }
    }

    override suspend fun speakerVolumeAvailable(naturalId: String): Flow<Boolean> {
        return flow {
            // Re-check support several times with growing delays
            repeat(times = 5) {
                // With no active controller this is null, and null is passed to the support check.
                val cameraInfo = ConnectionManager.cameraController?.cameraInfo
                emit(FenrofenDeviceUtil.isSupportSpeakerVolume(cameraInfo))
                // Waits 2, 4, 6, 8 and 10 seconds, so values are emitted at 0, 2, 6, 12 and 20
                // seconds, and the flow completes at 30 seconds.
                delay(2000 * (it + 1).toLong())
            }
        }
    }

    companion object {
        private const val MAX_VOLUME = 100
    }
}
