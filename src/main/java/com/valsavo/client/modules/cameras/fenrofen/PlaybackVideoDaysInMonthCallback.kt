package com.valsavo.client.modules.cameras.fenrofen

import com.fenrofen.sdk.callback.IPlaybackDaysCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Bridges Fenrofen SDK asynchronous callback style to Kotlin coroutines.
 *
 * The SDK call is callback-based, so this callback resumes the current coroutine when
 * the SDK reports success or failure.
 */
class PlaybackVideoDaysInMonthCallback(
    private val continuation: Continuation<List<Int>>,
) : IPlaybackDaysCallback {

    override fun onFailed(errorMsg: String?) {
        timber.log.Timber.tag("Fenrofen")
            .w("getPlaybackVideoDaysInMonth onFailed() called with: p0 = [$errorMsg]")

        // Failure is thrown into the suspended caller, and the SDK message, which may be null,
        // becomes the exception text.
        continuation.resumeWithException(IllegalArgumentException(errorMsg))
    }

    override fun onSuccess(listDays: ArrayList<Int>?) {
        timber.log.Timber.tag("Fenrofen")
            .d("onSuccess() called with: listDays size = [${listDays?.size}]")

        // A null from the SDK resumes as an empty list, so callers cannot tell "no days" from
        // null.
        continuation.resume(listDays.orEmpty())
    }
}
