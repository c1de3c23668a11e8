package com.valsavo.client.modules.add_device.cam.miari

import com.fenrofen.sdk.callback.IAddDeviceCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

// `Continuation<Unit>` is the suspendCoroutine / suspendCancellableCoroutine
// resume handle — when either Fenrofen callback fires we resume the parent coroutine.
class AddDeviceResumeCallback internal constructor(
    private val continuation: Continuation<Unit>,
) : IAddDeviceCallback {

    /**
     * Error and success both resume with Unit, so the caller cannot distinguish them.
     */
    override fun onError(code: Int, error: String?) {
        continuation.resume(Unit)
    }

    /**
     * A continuation resumes only once; a second callback would throw IllegalStateException.
     */
    override fun onSuccess(status: Int, sn: String?, nn: String?) {
        continuation.resume(Unit)
    }
}
