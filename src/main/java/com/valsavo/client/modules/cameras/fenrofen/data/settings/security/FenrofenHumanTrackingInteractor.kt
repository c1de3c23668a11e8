/*
 * Reads and writes the camera's human detection and human tracking flags. The two read methods
 * take their values from the shared last device parameters state in GetParametrsDeviceRepository,
 * skip nulls and run upstream on dispatcherIO. Writes turn the SDK's callback API into suspend
 * calls. They are queued through ConnectionManagerChannel, with detection sent first and tracking
 * in a second event.
 */
package com.valsavo.client.modules.cameras.fenrofen.data.settings.security

import com.fenrofen.sdk.FenrofenUser
import com.fenrofen.sdk.callback.ISetDeviceParamsCallback
import com.valsavo.client.modules.cameras.fenrofen.connection.ConnectionManagerChannel
import com.valsavo.client.modules.cameras.fenrofen.connection.GetParametrsDeviceRepository
import com.valsavo.client.utils.coroutines.dispatcherIO
import com.valsavo.client.utils.toInt
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import timber.log.Timber
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class FenrofenHumanTrackingInteractor {

    /**
     * Emits the humanDetEnable field of each non-null parameters snapshot; nothing is emitted
     * until the repository holds one.
     */
    fun humanDetEnable(): Flow<Int> {
        return GetParametrsDeviceRepository.lastDeviceParamsState.filterNotNull().map { it.humanDetEnable }
            .flowOn(dispatcherIO)
    }


    /**
     * Same shape as humanDetEnable, but reads humanTrackEnable instead.
     */
    fun humanTrackEnable(): Flow<Int> {
        return GetParametrsDeviceRepository.lastDeviceParamsState.filterNotNull().map { it.humanTrackEnable }
            .flowOn(dispatcherIO)
    }


    /**
     * Suspends until the SDK reports back: success resumes with Unit, and failure throws
     * IllegalStateException to the caller.
     */
    private suspend fun setHumanDetectionInternal(enabled: Boolean) = suspendCoroutine<Unit> { continuation ->
        FenrofenUser.getInstance().setHumanDetection(enabled.toInt(), object : ISetDeviceParamsCallback {
            override fun onFailed(errorCode: Int, errorMsg: String) {
                Timber.tag("Fenrofen").w("setHumanDetection onFailed() called with: p0 = [$errorCode], p1 = [$errorMsg]")
                continuation.resumeWithException(
                    IllegalStateException("setHumanTrackInternal onFailed() called with: p0 = [$errorCode] p1 = [$errorMsg]")
                )
            }

            override fun onSuccess() {
                continuation.resume(Unit)
            }
        })
    }

    private suspend fun setHumanTrackInternal(enabled: Boolean) = suspendCoroutine<Unit> { continuation ->
        FenrofenUser.getInstance().setHumanTrack(enabled.toInt(), object : ISetDeviceParamsCallback {
            override fun onFailed(errorCode: Int, errorMsg: String) {
                Timber.tag("Fenrofen").w("setHumanTrackInternal onFailed() called with: p0 = [$errorCode], p1 = [$errorMsg]")
                continuation.resumeWithException(
                    IllegalStateException("setHumanTrackInternal onFailed() called with: p0 = [$errorCode] p1 = [$errorMsg]")
                )
            }

            override fun onSuccess() {
                continuation.resume(Unit)
            }
        })
    }

    // Tracking is enabled only after human detection has been set successfully
    suspend fun setHumanTrack(mode: Boolean) {
        // Failures are logged and swallowed here, so setHumanTrack itself does not throw on an SDK
        // error. The second event is posted only from inside the first one's success branch.
        ConnectionManagerChannel.postEvent("setHumanDetection") {
            runCatching { setHumanDetectionInternal(mode) }
                .onFailure { Timber.w(it) }
                .onSuccess {
                    // The same mode goes to both settings, so passing false turns detection off
                    // and then tracking off.
                    ConnectionManagerChannel.postEvent("setHumanTrack") {
                        runCatching { setHumanTrackInternal(mode) }
                            .onFailure { Timber.w(it) }
                    }
                }
        }
    }

}
