package com.valsavo.client.modules.cameras.fenrofen

import com.fenrofen.sdk.listener.FenrofenDeviceListener
import com.fenrofen.sdk.utils.FenrofenDeviceUtil
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Bridges Fenrofen SDK asynchronous callback style to Kotlin coroutines.
 *
 * The SDK call is callback-based, so this callback resumes the current coroutine when
 * the SDK reports success or failure.
 */
class PlaybackVideoTimesInDayCallback(
    private val continuation: Continuation<Any?>,
) : FenrofenDeviceListener {

    override fun onFailed(errorMsg: String?) {
        timber.log.Timber.tag("Fenrofen")
            .w("getPlaybackVideoTimesInDay onFailed() called with: p0 = [$errorMsg]")

        // Failure is thrown into the waiting coroutine as IllegalArgumentException, carrying the
        // SDK message.
        continuation.resumeWithException(IllegalArgumentException(errorMsg))
    }

    /**
     * The continuation is typed Any? because it resumes with whatever getSDCardVideoRecords
     * returns for the raw string, so callers must cast the result.
     */
    override fun onSuccess(successMsg: String?) {
        timber.log.Timber.tag("Fenrofen")
            .d("getPlaybackVideoTimesInDay onSuccess $successMsg")

        // Parse the SDK's raw answer into SD card video records
        continuation.resume(FenrofenDeviceUtil.getSDCardVideoRecords(successMsg))
    }
}
