/*
 * Bridges the SDK's set-parameters callback to a suspended coroutine. Success resumes it with
 * Unit, and failure logs a warning and resumes it with an IllegalStateException that carries the
 * code and message.
 */
package com.valsavo.client.modules.cameras.fenrofen.data.settings.video

import com.fenrofen.sdk.callback.ISetDeviceParamsCallback
import timber.log.Timber
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class FenrofenDayNightModeCallback(
    private val continuation: Continuation<Unit>
) : ISetDeviceParamsCallback {
    override fun onFailed(errorCode: Int, errorMsg: String) {
        Timber
            .tag("Fenrofen")
            .w("setDayNightModeInternal onFailed() called with: p0 = [$errorCode], p1 = [$errorMsg]")
        // A continuation may be resumed only once, so the SDK must call at most one of these
        // methods, and only once.
        continuation.resumeWithException(IllegalStateException("setDayNightModeInternal onFailed() called with: p0 = [$errorCode] p1 = [$errorMsg]"))
    }

    override fun onSuccess() {
        continuation.resume(Unit)
    }
}
