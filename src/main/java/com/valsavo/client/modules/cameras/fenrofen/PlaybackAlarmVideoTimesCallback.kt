package com.valsavo.client.modules.cameras.fenrofen

import com.fenrofen.sdk.bean.VideoTimeRecord
import com.fenrofen.sdk.callback.IDeviceAlarmMessageTimeCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Bridges Fenrofen SDK asynchronous callback style to Kotlin coroutines.
 *
 * The SDK call is callback-based, so this callback resumes the current coroutine when
 * the SDK reports success or failure.
 */
class PlaybackAlarmVideoTimesCallback(
    private val continuation: Continuation<List<VideoTimeRecord>>,
) : IDeviceAlarmMessageTimeCallback {

    override fun onError(p0: Int, p1: String?) {
        timber.log.Timber.tag("Fenrofen")
            .w("getPlaybackAlarmVideoTimesInDay onError: p0 = [$p0] p1 = [$p1]")

        // The SDK message becomes the exception text, so the awaiting coroutine throws instead of
        // getting a list. The error code p0 is only logged.
        continuation.resumeWithException(IllegalArgumentException(p1))
    }

    override fun onSuccess(p0: ArrayList<VideoTimeRecord>?) {
        timber.log.Timber.tag("Fenrofen")
            .d("getPlaybackAlarmVideoTimesInDay onSuccess $p0")

        // A null list from the SDK resumes as an empty list, so callers never see null. A
        // continuation can be resumed only once.
        continuation.resume(p0.orEmpty())
    }
}
