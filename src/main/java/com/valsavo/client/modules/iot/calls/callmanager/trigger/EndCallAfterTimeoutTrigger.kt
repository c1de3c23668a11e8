/*
 * Closes out the holder's active call: a call that was never accepted gets miss() before the
 * shared stop, end and remove chain. When there is no active call, the trigger only writes a log
 * line.
 */
package com.valsavo.client.modules.iot.calls.callmanager.trigger

import com.valsavo.android.voip.callmanager.MainCallHolder
import com.valsavo.android.voip.callmanager.trigger.CallBackgroundTrigger
import com.valsavo.client.database.sip.data.SipCall
import timber.log.Timber

/**
 * Ends the active call when its time runs out; a call that was never accepted is marked missed first.
 */
class EndCallAfterTimeoutTrigger : CallBackgroundTrigger<SipCall>("EndCallAfterTimeoutTrigger") {

    override suspend fun invoke(callHolder: MainCallHolder<SipCall>.CallHolder) {
        val activeCall = callHolder.activeCall
        val activeCallState = callHolder.activeCallState
        if (activeCall == null || activeCallState == null) {
            Timber.tag("[IOTCall]").d("EndCallAfterTimeoutTrigger activeCall == null")
            return
        }
        Timber.tag("[IOTCall]").d("EndCallAfterTimeoutTrigger session id: ${activeCall.sessionId}")
        // Only unaccepted calls are marked missed; an answered call that times out goes straight
        // to stop, end and remove.
        if (!activeCallState.isAccepted) callHolder.chainActive().miss()
        callHolder.chainActive().stop().end().remove()
    }
}
