/*
 * Ends a call through the call manager if it has not ended within two minutes of starting. Each
 * start replaces any pending timer, and the end of the active call cancels it.
 */
package com.valsavo.client.modules.iot.calls.callmanager.callback

import com.valsavo.android.voip.callmanager.CallState
import com.valsavo.android.voip.callmanager.EmptyCallCallback
import com.valsavo.android.voip.callmanager.MainCallHolder
import com.valsavo.client.database.sip.data.SipCall
import com.valsavo.client.modules.iot.calls.callmanager.CallManager
import com.valsavo.client.modules.iot.calls.callmanager.trigger.EndCallAfterTimeoutTrigger
import com.valsavo.client.utils.coroutines.applicationScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CallTimeoutCallback : EmptyCallCallback<SipCall>() {
    /**
     * Holds at most one pending timer, shared by the start and end handlers.
     */
    private var timeoutJob: Job? = null

    override fun onStarted(call: SipCall, state: CallState, callHolder: MainCallHolder<SipCall>.CallHolder) {
        timeoutJob?.cancel()
        timeoutJob = applicationScope.launch {
            // 120_000 ms is two minutes; the trigger fires only if this job is not cancelled
            // first.
            delay(120_000)
            CallManager.instance().trigger(EndCallAfterTimeoutTrigger())
        }
    }

    override fun onEnded(call: SipCall, state: CallState, callHolder: MainCallHolder<SipCall>.CallHolder) {
        // When a call that is not the active one ends, the timer keeps running.
        if (call == callHolder.activeCall) {
            timeoutJob?.cancel()
        }
    }
}
