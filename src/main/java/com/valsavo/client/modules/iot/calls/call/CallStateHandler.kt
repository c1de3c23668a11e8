/*
 * Decides from an accept flag and the latest call state whether the call has just gone live, then
 * marks the activity active, starts headset routing and cancels the observing scope.
 */
package com.valsavo.client.modules.iot.calls.call

import com.valsavo.android.voip.callmanager.CallState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class CallStateHandler(private val scope: CoroutineScope, private val activity: CallActivity) {
    // Marks the call active once it is accepted and still live, then stops observing.
    fun invokeWithState(accepted: Boolean, value: CallState?): Result<Any> {
        // Any exception, including one from the steps below, comes back as a failed Result instead
        // of being thrown.
        return kotlin.runCatching {
            if (activity.active) {
            } else if (!accepted) {
            } else if (value == null) {
            } else if (!value.isActive) {
            } else if (!value.isAccepted) {
            } else if (value.isEnded) {
            } else if (value.isDeclined) {
            } else if (value.isStopped) {
            } else {
                activity.active = true
                activity.subscribeHeadsets()
                scope.cancel()
            }
        }
    }
}
