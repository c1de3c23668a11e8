/*
 * Reacts to a missed-call push. After passing it to the events notification manager, it closes the
 * holder's active call only when that call and its state exist and the call's msgID matches the
 * push. The call state picks the chain: a started call is stopped, ended and removed, with a miss
 * first if it was not accepted, while an unstarted call is marked missed, ended and removed.
 */
package com.valsavo.client.modules.cameras.fenrofen.call.callmanager.trigger.push

import com.valsavo.android.voip.callmanager.MainCallHolder
import com.valsavo.android.voip.callmanager.trigger.CallBackgroundTrigger
import com.valsavo.client.Di
import com.valsavo.client.database.sip.data.FenrofenCall
import com.valsavo.client.modules.cameras.fenrofen.call.callmanager.CallPushFenrofenManager
import com.valsavo.client.modules.notification.EventsNotifManager
import org.koin.core.component.inject
import timber.log.Timber

public class PushFenrofenCallMissedTrigger(
    private val push: CallPushFenrofenManager.FenrofenPush.FenrofenCallMissedPush,
) : CallBackgroundTrigger<FenrofenCall>("PushFenrofenCallMissedTrigger") {

    private val eventsNotifManager by Di.inject<EventsNotifManager>()

    override suspend fun invoke(callHolder: MainCallHolder<FenrofenCall>.CallHolder) {
        val activeCall = callHolder.activeCall
        val activeCallState = callHolder.activeCallState

        Timber.tag("[FenrofenCall]").d("PushFenrofenCallMissedTrigger msgID - ${push.msgID}: invoke")

        eventsNotifManager.updateMeariaCallEvent(push)

        // If either is null, only the timeout log runs.
        if (activeCall != null && activeCallState != null) {
            if (push.msgID == activeCall.msgID) {
                Timber.tag("[FenrofenCall]")
                    .d("PushFenrofenCallMissedTrigger msgID - ${push.msgID}: push.msgID == activeCall.msgID")
                if (activeCallState.isStarted) {
                    if (!activeCallState.isAccepted) {
                        // Miss runs on a chain of its own before the stop chain, so an accepted
                        // call is never marked missed.
                        callHolder.chainActive().miss()
                    }
                    callHolder.chainActive().stop().end().remove()
                } else {
                    // A call that never started skips stop.
                    callHolder.chainActive().miss().end().remove()
                }
            } else {
                Timber.tag("[FenrofenCall]")
                    .d("PushFenrofenCallMissedTrigger msgID - ${push.msgID}: push.msgID != activeCall.msgID")
            }
        } else {
            Timber.tag("[FenrofenCall]")
                .d("PushFenrofenCallMissedTrigger msgID - ${push.msgID}: Active call null on timeout")
        }
    }
}
