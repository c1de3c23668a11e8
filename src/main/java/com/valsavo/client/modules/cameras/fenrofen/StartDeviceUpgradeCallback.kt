package com.valsavo.client.modules.cameras.fenrofen

import com.fenrofen.sdk.callback.IDeviceUpgradeCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Turns the upgrade start result into a Boolean. Failure resumes with false instead of throwing,
 * so the code and message appear only in the log.
 */
class StartDeviceUpgradeCallback(
    private val continuation: Continuation<Boolean>,
) : IDeviceUpgradeCallback {
    override fun onFailed(p0: Int, p1: String?) {
        timber.log.Timber.tag("Fenrofen")
            .w("startDeviceUpgradeInternal onFailed() called with: p0 = [$p0] p1 = [$p1]")

        continuation.resume(false)
    }

    override fun onSuccess() {
        timber.log.Timber.tag("Fenrofen").d("startDeviceUpgrade onSuccess called")

        continuation.resume(true)
    }
}
