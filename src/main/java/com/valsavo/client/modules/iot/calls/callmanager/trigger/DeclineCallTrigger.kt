package com.valsavo.client.modules.iot.calls.callmanager.trigger

import com.valsavo.android.voip.callmanager.MainCallHolder
import com.valsavo.android.voip.callmanager.trigger.CallMainThreadTrigger
import com.valsavo.client.database.sip.data.SipCall
import timber.log.Timber

/**
 * Declines the active call. From the call screen with no active call, [declineFailure] is invoked.
 * From a push or the door, a call that was never accepted is first recorded as missed.
 */
class DeclineCallTrigger(
    private val declineFrom: DeclineFrom,
    private val declineFailure: (() -> Unit)? = null,
) : CallMainThreadTrigger<SipCall>("DeclineCallTrigger") {

    override suspend fun invoke(callHolder: MainCallHolder<SipCall>.CallHolder) {
        val activeCall = callHolder.activeCall
        val activeCallState = callHolder.activeCallState
        Timber.tag("[IOTCall]").d("DeclineCallTrigger from $declineFrom session id: ${activeCall?.sessionId}")
        if (activeCall == null || activeCallState == null) {
            Timber.tag("[IOTCall]").d("DeclineCallTrigger Active call null on decline")
            if (declineFrom == DeclineFrom.CALL_SCREEN) declineFailure?.invoke()
            return
        }
        if (activeCallState.isDeclined) return
        when (declineFrom) {
            DeclineFrom.CALL_SCREEN -> callHolder.chainActive().decline().stop().end().remove()
            DeclineFrom.PUSH, DeclineFrom.DOOR -> {
                if (!activeCallState.isAccepted) callHolder.chainActive().miss()
                callHolder.chainActive().decline().stop().end().remove()
            }
        }
    }

    enum class DeclineFrom {
        PUSH,
        CALL_SCREEN,
        DOOR,
    }
}
