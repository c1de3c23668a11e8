/*
 * Turns the SDK's device upgrade callback into a Boolean result for a suspended coroutine.
 */
package com.valsavo.client.modules.cameras.fenrofen

import com.fenrofen.sdk.callback.IDeviceUpgradeCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class StartDeviceUpgradeCallback(
    private val continuation: Continuation<Boolean>,
) : IDeviceUpgradeCallback {
    override fun onFailed(errorCode: Int, errorMsg: String?) {
        timber.log.Timber.tag("Fenrofen")
            .w("startDeviceUpgradeInternal onFailed() called with: p0 = [$errorCode] p1 = [$errorMsg]")

        // Failure resumes with false instead of throwing, and the error code and message reach
        // only the log.
        continuation.resume(false)
    }

    override fun onSuccess() {
        timber.log.Timber.tag("Fenrofen").d("startDeviceUpgrade onSuccess called")

        continuation.resume(true)
    }
}
