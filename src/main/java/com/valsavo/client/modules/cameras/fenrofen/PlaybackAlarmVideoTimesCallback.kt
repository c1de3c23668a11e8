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

    override fun onError(code: Int, error: String?) {
        timber.log.Timber.tag("Fenrofen")
            .w("getPlaybackAlarmVideoTimesInDay onError: p0 = [$code] p1 = [$error]")

        // The SDK message becomes the exception text, so the awaiting coroutine throws instead of
        // getting a list. The error code is only logged.
        continuation.resumeWithException(IllegalArgumentException(error))
    }

    override fun onSuccess(records: ArrayList<VideoTimeRecord>?) {
        timber.log.Timber.tag("Fenrofen")
            .d("getPlaybackAlarmVideoTimesInDay onSuccess $records")

        // A null list from the SDK resumes as an empty list, so callers never see null. A
        // continuation can be resumed only once.
        continuation.resume(records.orEmpty())
    }
}
