/*
 * Ends a call whose ringing has timed out, taking one of two paths chosen by timeoutFrom.
 * CALL_SCREEN acts on the holder's active call. It marks that call missed if it was never
 * accepted, then stops, ends and removes it. TIMEOUT acts on the given call: if it is the active
 * call and was neither accepted nor declined, it is missed, stopped, ended and removed; otherwise
 * the stored session for its msgID decides what happens. Each decision also writes a debug line
 * tagged [FenrofenCall].
 */
package com.valsavo.client.modules.cameras.fenrofen.call.callmanager.trigger

import com.valsavo.android.voip.callmanager.MainCallHolder
import com.valsavo.android.voip.callmanager.trigger.CallBackgroundTrigger
import com.valsavo.client.Di
import com.valsavo.client.database.sip.SipSessionInteractor
import com.valsavo.client.database.sip.data.FenrofenCall
import org.koin.core.component.inject
import timber.log.Timber

/**
 * Ends a Fenrofen call when its ring time runs out. `call` is needed only for TIMEOUT; CALL_SCREEN
 * acts on whatever call is active.
 */
class EndFenrofenCallAfterTimeoutTrigger(
        private val call: FenrofenCall? = null,
        private val timeoutFrom: TimeoutFrom,
) : CallBackgroundTrigger<FenrofenCall>("EndFenrofenCallAfterTimeoutTrigger") {
    enum class TimeoutFrom {
        TIMEOUT, CALL_SCREEN
    }

    /**
     * Read only in the TIMEOUT path, when the timed-out call is not the active one.
     */
    private val sipSessionInteractor by Di.inject<SipSessionInteractor>()

    override suspend fun invoke(callHolder: MainCallHolder<FenrofenCall>.CallHolder) {
        // Both values are read once on entry, so every branch below tests the same snapshot.
        val activeCall = callHolder.activeCall
        val activeCallState = callHolder.activeCallState

        Timber.tag("[FenrofenCall]")
                .d("EndFenrofenCallAfterTimeoutTrigger msgID - ${call?.msgID ?: activeCall?.msgID}: invoke")

        // These cases only log; the branching that acts on the call comes after.
        when (timeoutFrom) {
            TimeoutFrom.TIMEOUT -> {
                Timber.tag("[FenrofenCall]")
                        .d("Call timeout from TIMEOUT  msgID - ${call?.msgID ?: activeCall?.msgID}")
            }

            TimeoutFrom.CALL_SCREEN -> {
                Timber.tag("[FenrofenCall]")
                        .d("Call timeout from CALL_SCREEN msgID - ${call?.msgID ?: activeCall?.msgID}")
            }
        }
        if (timeoutFrom == TimeoutFrom.CALL_SCREEN) {
            if (activeCall != null && activeCallState != null) {
                // An unaccepted call is recorded as missed before the shared stop, end and remove
                // steps; an accepted one is only stopped, ended and removed.
                if (!activeCallState.isAccepted) {
                    Timber.tag("[FenrofenCall]")
                            .d("EndFenrofenCallAfterTimeoutTrigger msgID - ${activeCall.msgID}: !activeCallState.isAccepted")
                    callHolder.chainActive().miss()
                }
                Timber.tag("[FenrofenCall]")
                        .d("EndFenrofenCallAfterTimeoutTrigger msgID - ${activeCall.msgID}: end remove")
                callHolder.chainActive().stop().end().remove()
            } else {
                // With no active call or no active state, nothing is ended and only a log line is
                // written.
                Timber.tag("[FenrofenCall]")
                        .d("EndFenrofenCallAfterTimeoutTrigger msgID - ${call?.msgID ?: activeCall?.msgID}: activeCall == null")
            }
        } else {
            // A TIMEOUT trigger built without a call cannot identify its target, so it does
            // nothing.
            if (call == null) {
                Timber.tag("[FenrofenCall]")
                        .d("EndFenrofenCallAfterTimeoutTrigger msgID - ${call?.msgID}: call == null")
                return
            }
            Timber.tag("[FenrofenCall]")
                    .d("EndFenrofenCallAfterTimeoutTrigger msgID - ${call.msgID}: call != null")

            // Matching is by msgID. For example, if the active msgID is 42 and the timed-out msgID
            // is 42, the timer belongs to the ringing call; if the timed-out msgID is 17, the
            // active call is a different one and is left untouched.
            if (activeCall != null && activeCallState != null && activeCall.msgID == call.msgID) {
                Timber.tag("[FenrofenCall]")
                        .d("EndFenrofenCallAfterTimeoutTrigger msgID - ${activeCall.msgID}: active call == call")
                // A call already accepted or declined was handled elsewhere, so a late timeout
                // leaves it alone.
                if (!activeCallState.isAccepted && !activeCallState.isDeclined) {
                    Timber.tag("[FenrofenCall]")
                            .d("EndFenrofenCallAfterTimeoutTrigger msgID - ${activeCall.msgID}: miss end remove")
                    callHolder.chainActive().miss().stop().end().remove()
                } else {
                    Timber.tag("[FenrofenCall]")
                            .d("EndFenrofenCallAfterTimeoutTrigger msgID - ${activeCall.msgID}: was isAccepted or isDeclined")
                }
            } else {
                Timber.tag("[FenrofenCall]")
                        .d("EndFenrofenCallAfterTimeoutTrigger msgID - ${call.msgID}: activeCall == null or activeCall != call")
                // The call is not the active one, so its stored session flags decide whether it
                // still needs ending.
                val sipSession = sipSessionInteractor.getSession(call.msgID)
                if (sipSession != null) {
                    Timber.tag("[FenrofenCall]")
                            .d("EndFenrofenCallAfterTimeoutTrigger msgID - ${call.msgID}: session != null")
                    // Both flags must be set to skip. A session that is only ended or only removed
                    // falls through to the checks below.
                    if (sipSession.isRemoved && sipSession.isEnded) {
                        Timber.tag("[FenrofenCall]")
                                .d("EndFenrofenCallAfterTimeoutTrigger msgID - ${call.msgID}: session is ended or removed")
                    } else if (sipSession.isStarted) {
                        Timber.tag("[FenrofenCall]")
                                .d("EndFenrofenCallAfterTimeoutTrigger msgID - ${call.msgID}: activeCallState.isStarted")
                        if (!sipSession.isAccepted && !sipSession.isDeclined) {
                            Timber.tag("[FenrofenCall]")
                                    .d("EndFenrofenCallAfterTimeoutTrigger msgID - ${call.msgID}: miss end remove")
                            callHolder.chain(call).miss().stop().end().remove()
                        } else {
                            Timber.tag("[FenrofenCall]")
                                    .d("EndFenrofenCallAfterTimeoutTrigger msgID - ${call.msgID}: was isAccepted or isDeclined")
                        }
                    } else {
                        // A session that never started is missed, stopped, ended and removed,
                        // whatever its accept or decline flags say.
                        Timber.tag("[FenrofenCall]")
                                .d("EndFenrofenCallAfterTimeoutTrigger msgID - ${call.msgID}: !session.isStarted set missed and end")
                        callHolder.chain(call).miss().stop().end().remove()
                    }
                } else {
                    // With no session record, nothing is acted on.
                    Timber.tag("[FenrofenCall]")
                            .d("EndFenrofenCallAfterTimeoutTrigger msgID - ${call.msgID}: session == null")
                }
            }
        }
    }
}
