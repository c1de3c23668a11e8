/*
 * Accepts the call the holder currently has active. The source passed in only feeds the log line,
 * so a tap on the call screen and one on the notification end the same way.
 */
package com.valsavo.client.modules.iot.calls.callmanager.trigger

import com.valsavo.android.voip.callmanager.MainCallHolder
import com.valsavo.android.voip.callmanager.trigger.CallMainThreadTrigger
import com.valsavo.client.database.sip.data.SipCall
import timber.log.Timber

/**
 * Marks the active call accepted in the holder unless it already is.
 */
class AcceptCallTrigger(
    private val acceptFrom: AcceptFrom,
) : CallMainThreadTrigger<SipCall>("AcceptCallTrigger") {

    companion object {
        enum class AcceptFrom {
            CALL_SCREEN,
            NOTIFICATION,
        }
    }

    override suspend fun invoke(callHolder: MainCallHolder<SipCall>.CallHolder) {
        val activeCall = callHolder.activeCall
        val activeCallState = callHolder.activeCallState
        Timber.tag("[IOTCall]").d("AcceptCallTrigger from $acceptFrom session id: ${activeCall?.sessionId}")
        if (activeCall != null && activeCallState != null) {
            // Skipping an already accepted call means a second tap, for example from the
            // notification after the screen, does not call accept again.
            if (!activeCallState.isAccepted) {
                callHolder.accept(activeCall)
            }
        } else {
            Timber.tag("[IOTCall]").d("AcceptCallTrigger Active call null on accept")
        }
    }
}
