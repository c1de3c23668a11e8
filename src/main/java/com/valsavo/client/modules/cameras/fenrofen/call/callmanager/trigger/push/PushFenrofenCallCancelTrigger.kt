/*
 * Reacts to a cancelled-call push. It passes the push to the events notification manager, then
 * stops, ends and removes the holder's active call only when that call's msgID matches the push.
 * Finally it shows a cancelled-call notification built from the push fields.
 */
package com.valsavo.client.modules.cameras.fenrofen.call.callmanager.trigger.push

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

public class PushFenrofenCallCancelTrigger(
    private val push: CallPushFenrofenManager.FenrofenPush.FenrofenCallCancelledPush,
) : CallBackgroundTrigger<FenrofenCall>("PushFenrofenCallCancelTrigger") {

    /**
     * Resolved lazily from Di, and read only to find the house name for the notification.
     */
    val houseManager by Di.inject<HouseManager>()
    private val eventsNotifManager by Di.inject<EventsNotifManager>()

    override suspend fun invoke(callHolder: MainCallHolder<FenrofenCall>.CallHolder) {
        val activeCall = callHolder.activeCall
        Timber.tag("[FenrofenCall]").d("PushFenrofenCallCancelTrigger msgID - ${push.msgID}: invoke")

        eventsNotifManager.updateMeariaCallEvent(push)

        // With no active call, or one with another msgID, nothing is stopped, yet the notification
        // below is still shown.
        if (activeCall != null) {

            //если новый пуш - отмена, то удаляем текущий
            if (push.msgID == activeCall.msgID) {
                Timber.tag("[FenrofenCall]")
                    .d("PushFenrofenCallCancelTrigger msgID - ${push.msgID}:  activeCall != null && push.msgID == activeCall.msgID")
                // Stop, end and remove are chained in that order on the matching call.
                callHolder.chain(activeCall).stop().end().remove()
            } else {
                Timber.tag("[FenrofenCall]")
                    .d("PushFenrofenCallCancelTrigger msgID - ${push.msgID}: activeCall != null && push.msgID != activeCall.msgID")
            }
        }
        // house_name falls back to an empty string when no house matches house_id_v5. loadBitmap
        // runs before the notification is posted, so this step suspends until the snapshot load
        // returns.
        NotificationFenrofenRepository.showFenrofenCallCancelledNotification(
            FenrofenCall(
                msgID = push.msgID,
                device_name = push.device_name,
                room_name = push.room_name,
                snapshot_url = push.snapshot_url,
                house_id_v5 = push.house_id_v5,
                house_name = houseManager.getHouseByIdV5(push.house_id_v5)?.name ?: "",
                type = push.type,
                natural_id = push.natural_id,
                event_id = push.event_id,
                voiceMailFlag = push.voiceMailFlag,
                notified_at = push.notified_at,
                photo = loadBitmap(push.snapshot_url)
            )
        )
    }
}
