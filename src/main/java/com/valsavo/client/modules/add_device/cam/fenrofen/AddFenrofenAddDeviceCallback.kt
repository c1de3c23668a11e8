/*
 * Resumes a suspended coroutine with Unit from the SDK's add-device callback on success and on
 * error alike, so the caller learns nothing of the outcome.
 */
package com.valsavo.client.modules.add_device.cam.fenrofen

import com.fenrofen.sdk.callback.IAddDeviceCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class AddFenrofenAddDeviceCallback(
    private val continuation: Continuation<Unit>
) : IAddDeviceCallback {

    override fun onSuccess(code: Int, info: String?, message: String?) {
        // A continuation may be resumed only once, so a second callback for the same add would
        // throw.
        continuation.resume(Unit)
    }

    override fun onError(code: Int, message: String?) {
        // Intentional: the error is ignored and adding continues anyway
        continuation.resume(Unit)
    }
}
