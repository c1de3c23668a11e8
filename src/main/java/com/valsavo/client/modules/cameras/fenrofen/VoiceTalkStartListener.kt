/*
 * Resumes a suspended voice talk start with Unit on success. On failure it resumes with an
 * IllegalStateException that carries the SDK error message.
 */
package com.valsavo.client.modules.cameras.fenrofen

import com.fenrofen.sdk.listener.FenrofenDeviceListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class VoiceTalkStartListener(
    private val continuation: Continuation<Unit>,
) : FenrofenDeviceListener {
    override fun onFailed(errorMsg: String) {
        timber.log.Timber.tag("Fenrofen")
            .w("startVoiceTalk FenrofenDeviceListener.onFailed() called with: p0 = [$errorMsg]")

        // The awaiting coroutine throws here, so callers must catch it to handle a failed start.
        continuation.resumeWithException(IllegalStateException(errorMsg))
    }

    override fun onSuccess(successMsg: String) {
        timber.log.Timber.tag("Fenrofen")
            .d("Start fenrofen talk sucess")

        continuation.resume(Unit)
    }
}
