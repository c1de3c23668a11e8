/*
 * Handles a push reporting that a Fenrofen call was accepted, checked against the call holder's
 * active call. The push's msgID is compared with the active call's, and its `another` flag is set
 * before the push is passed to `updateMeariaCallEvent`. A matching call that is already accepted
 * ends the handling there. Otherwise any matching, not-yet-accepted call is torn down, and an
 * accepted-call notification is built from the push fields.
 */
package com.valsavo.client.modules.cameras.fenrofen.call.callmanager.trigger.push

import androidx.compose.runtime.internal.StabilityInferred
import com.valsavo.android.voip.callmanager.MainCallHolder
import com.valsavo.android.voip.callmanager.trigger.CallBackgroundTrigger
import com.valsavo.client.Di
import com.valsavo.client.database.sip.data.FenrofenCall
import com.valsavo.client.modules.cameras.fenrofen.call.callmanager.CallPushFenrofenManager
import com.valsavo.client.modules.cameras.fenrofen.call.callmanager.NotificationFenrofenRepository
import com.valsavo.client.modules.notification.EventsNotifManager
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.utils.coroutines.loadBitmap
import org.koin.core.component.inject
import timber.log.Timber

@StabilityInferred(parameters = 0)
class PushFenrofenCallAcceptTrigger(
    private val push: CallPushFenrofenManager.FenrofenPush.FenrofenCallAcceptedPush,
) : CallBackgroundTrigger<FenrofenCall>("PushFenrofenCallAcceptTrigger") {
    /**
     * Used only to look up the house name by `house_id_v5` for the notification.
     */
    val houseManager: HouseManager by Di.inject()
    private val eventsNotifManager: EventsNotifManager by Di.inject()

    override suspend fun invoke(callHolder: MainCallHolder<FenrofenCall>.CallHolder) {
        val activeCall = callHolder.activeCall
        val activeCallState = callHolder.activeCallState
        Timber.tag("[FenrofenCall]").d("PushFenrofenCallAcceptTrigger msgID - ${push.msgID}: invoke")
        // No active call, or one with a different msgID: nothing is torn down, `another` is set to
        // true, and the code falls through to show the notification.
        if (activeCall == null || push.msgID != activeCall.msgID) {
            Timber.tag("[FenrofenCall]").d("PushFenrofenCallAcceptTrigger msgID - ${push.msgID}: activeCall == null")
            eventsNotifManager.apply {
                push.another = true
                updateMeariaCallEvent(push)
            }
        } else if (activeCallState?.isAccepted == true) {
            // The matching call is already accepted in this holder, so `another` is false and the
            // early return skips the accepted notification.
            Timber.tag("[FenrofenCall]").d("PushFenrofenCallAcceptTrigger msgID - ${push.msgID}: activeCallState?.isAccepted == true")
            eventsNotifManager.apply {
                push.another = false
                updateMeariaCallEvent(push)
            }
            return
        } else {
            Timber.tag("[FenrofenCall]").d("PushFenrofenCallAcceptTrigger msgID - ${push.msgID}: activeCallState?.isAccepted != true")
            // The matching call is not yet accepted, so its chain is stopped, ended and removed,
            // in that order, before the event is updated.
            callHolder
                .chain(activeCall)
                .stop()
                .end()
                .remove()
            eventsNotifManager.apply {
                push.another = true
                updateMeariaCallEvent(push)
            }
        }
        // Reached from the first and third branches only; an unknown house gives an empty house
        // name.
        val call = FenrofenCall(
            push.msgID,
            push.device_name,
            push.room_name,
            push.snapshot_url,
            push.house_id_v5,
            houseManager.getHouseByIdV5(push.house_id_v5)?.name ?: "",
            push.type,
            push.natural_id,
            push.event_id,
            push.voiceMailFlag,
            push.notified_at,
            loadBitmap(push.snapshot_url)
        )
        NotificationFenrofenRepository.showFenrofenCallAcceptedNotification(call)
    }
}
