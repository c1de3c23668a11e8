/*
 * Turns one call-start push into a FenrofenCall and reconciles it with the call that the holder
 * currently treats as active. If nothing is active, or the active call was declined, the call
 * starts unless the stored SIP session for the same msgID is already started, declined or missed.
 * A push with a different msgID while another call is active is added, marked missed and removed
 * at once. A push with the same msgID rebuilds the active call when its names are blank or its
 * photo is missing. A missing snapshot is then retried in the background for as long as the call
 * notification stays shown.
 */
package com.valsavo.client.modules.cameras.fenrofen.call.callmanager.trigger.push

import android.graphics.Bitmap
import com.valsavo.android.voip.callmanager.MainCallHolder
import com.valsavo.android.voip.callmanager.trigger.CallBackgroundTrigger
import com.valsavo.client.Di
import com.valsavo.client.database.sip.SipSessionInteractor
import com.valsavo.client.database.sip.data.FenrofenCall
import com.valsavo.client.modules.cameras.fenrofen.call.callmanager.CallPushFenrofenManager
import com.valsavo.client.modules.cameras.fenrofen.call.callmanager.NotificationFenrofenRepository
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.utils.coroutines.applicationScope
import com.valsavo.client.utils.coroutines.loadBitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.inject
import timber.log.Timber

/**
 * Holds a single push; every invoke builds a fresh FenrofenCall from that push's fields.
 */
class PushFenrofenCallStartTrigger(private val push: CallPushFenrofenManager.FenrofenPush.FenrofenCallStartPush) : CallBackgroundTrigger<FenrofenCall>("PushFenrofenCallStartTrigger") {

    /**
     * Used only to turn house_id_v5 into a display name for the new call.
     */
    val houseManager by Di.inject<HouseManager>()
    /**
     * Looked up by msgID so that a push for a session already started, declined or missed does not
     * start it again.
     */
    private val sipSessionInteractor by Di.inject<SipSessionInteractor>()

    override suspend operator fun invoke(callHolder: MainCallHolder<FenrofenCall>.CallHolder) {
        // house_name becomes an empty string when no house matches house_id_v5.
        val call = FenrofenCall(
            msgID = push.msgID,
            device_name = push.device_name,
            room_name = push.room_name,
            snapshot_url = push.snapshot_url,
            house_id_v5 = push.house_id_v5,
            house_name = houseManager.getHouseByIdV5(push.house_id_v5)?.name ?: "",
            type = push.type,
            natural_id = push.natural_id,
            event_id = push.event_id,
            notified_at = push.notified_at,
            voiceMailFlag = push.voiceMailFlag
        )

        Timber.tag("[FenrofenCall]").d("PushFenrofenCallStartTrigger msgID - ${push.msgID}: invoke")

        // These two values are read once. Later lines read callHolder.activeCall again because the
        // chains below replace the active call.
        val activeCall = callHolder.activeCall
        val callState = callHolder.activeCallState

        // A declined active call is treated like no call at all, so this push may start a new one
        // in its place.
        if (activeCall == null || callState?.isDeclined == true) {
            Timber.tag("[FenrofenCall]").d("PushFenrofenCallStartTrigger msgID - ${push.msgID}: activeCall == null")
            val session = sipSessionInteractor.getSession(call.msgID)
            // A null session means there is no stored record, so the call goes to the start
            // branch.
            if (session != null && (session.isStarted || session.isDeclined || session.isMissed)) {
                Timber.tag("[FenrofenCall]").d("PushFenrofenCallStartTrigger msgID - ${push.msgID}: already declined missed started")
            } else {
                Timber.tag("[FenrofenCall]").d("PushFenrofenCallStartTrigger msgID - ${push.msgID}: not - declined missed started, start call")
                callHolder.chain(call)
                    .add()
                    .active()
                    .start()
            }
        } else {
            Timber.tag("[FenrofenCall]").d("PushFenrofenCallStartTrigger msgID - ${push.msgID}: activeCall != null && callState?.isDeclined != true")
            // A different msgID leaves the current active call untouched; the incoming call is
            // only recorded as missed.
            if (call.msgID != activeCall.msgID) {
                Timber.tag("[FenrofenCall]").d("PushFenrofenCallStartTrigger msgID - ${push.msgID}: call.msgID != activeCall.msgID - missed ; activeCall.msgID - ${callHolder.activeCall?.msgID}")
                callHolder.chain(call).add().miss().remove()
            } else {
                Timber.tag("[FenrofenCall]").d("PushFenrofenCallStartTrigger msgID - ${push.msgID}: call.msgID == activeCall.msgID")
                // Checks the names of the call that is already active, not the new one. Any blank
                // name causes the active call to be replaced with the data from this push.
                val invalidMqqtData =
                    (callHolder.activeCall?.house_name.isNullOrBlank() ||
                    callHolder.activeCall?.device_name.isNullOrBlank() ||
                    callHolder.activeCall?.room_name.isNullOrBlank())
                // A photo is wanted only when the active call has none and the push carries a
                // non-blank snapshot URL.
                val needNewPhoto = callHolder.activeCall?.photo == null && push.snapshot_url.isNotBlank()
                if (invalidMqqtData) {
                    Timber.tag("[FenrofenCall]").d("PushFenrofenCallStartTrigger msgID - ${push.msgID}: invalidMqqtData")
                    // Captured before the active call is removed, so that an accepted call is
                    // accepted again after it is replaced.
                    val wasAccepted = callState?.isAccepted
                    callHolder.chainActive().remove()
                    callHolder.chain(call)
                        .add()
                        .active()
                        .start()
                    if (wasAccepted == true) {
                        callHolder.accept(call)
                    }
                    Timber.tag("[FenrofenCall]").d("PushFenrofenCallStartTrigger msgID - ${push.msgID}: invalidMqqtData add push info")
                    // Falls back to the local call if no call is active after the chain.
                    NotificationFenrofenRepository.updateImageForActiveCall(callHolder.activeCall ?: call)
                }
                if (needNewPhoto) {
                    // The active call was just rebuilt here, so the image is fetched only in the
                    // background and never inline.
                    if (invalidMqqtData) {
                        Timber.tag("[FenrofenCall]")
                            .d("PushFenrofenCallStartTrigger msgID - ${push.msgID}: add push image invalidMqqtData")
                        applicationScope.launch {
                            // Retry timing: a 2 s wait, then up to 15 loads with a 2 s pause after
                            // each failure. The loop stops early if the call notification is gone.
                            // With no success, this takes about 32 s plus the load times.
                            delay(2000)
                            var bitmapLocal: Bitmap? = null
                            var tryCountder = 15
                            while (tryCountder > 0
                                && NotificationFenrofenRepository.isActiveCallNotif
                            ) {
                                Timber.tag("[FenrofenCall]")
                                    .d("PushFenrofenCallStartTrigger msgID - ${push.msgID}: add push image try2")
                                bitmapLocal = loadBitmap(push.snapshot_url)
                                if (bitmapLocal != null) break
                                --tryCountder
                                delay(2000)
                            }
                            // Gave up without an image
                            if (bitmapLocal == null) return@launch
                            // The photo is set on both objects because the active call may no
                            // longer be the same instance as call.
                            callHolder.activeCall?.photo = bitmapLocal
                            call.photo = bitmapLocal
                            Timber.tag("[FenrofenCall]")
                                .d("PushFenrofenCallStartTrigger msgID - ${push.msgID}: add push image delayed2")
                            // The notification update is switched to the main thread; the loading
                            // above runs in applicationScope.
                            withContext(Dispatchers.Main) {
                                NotificationFenrofenRepository.updateImageForActiveCall(
                                    callHolder.activeCall ?: call
                                )
                            }
                        }
                    } else {
                        Timber.tag("[FenrofenCall]")
                            .d("PushFenrofenCallStartTrigger msgID - ${push.msgID}: add push image !invalidMqqtData")
                        // Loaded inline, so invoke waits for it; the result may be null, which the
                        // check below handles.
                        val bitmap = loadBitmap(push.snapshot_url)
                        call.photo = bitmap
                        val wasAccepted = callState?.isAccepted
                        // Same replacement as in the blank-names path, this time carrying the
                        // freshly loaded bitmap, and acceptance is kept again.
                        callHolder.chainActive().remove()
                        callHolder.chain(call)
                            .add()
                            .active()
                            .start()
                        if (wasAccepted == true) {
                            callHolder.accept(call)
                        }
                        // Checks the photo of whatever call is active after the replacement. A
                        // null here means the inline load returned nothing.
                        if (callHolder.activeCall?.photo != null) {
                            Timber.tag("[FenrofenCall]")
                                .d("PushFenrofenCallStartTrigger msgID - ${push.msgID}: add push image now")
                            NotificationFenrofenRepository.updateImageForActiveCall(
                                callHolder.activeCall ?: call
                            )
                        } else {
                            //Если не загрузилось может просто не получилось загрузить
                            //попробуем прогрузить еще через 2 секунды
                            applicationScope.launch {
                                // Same retry timing as the blank-names branch: 2 s, then up to 15
                                // attempts while the notification stays shown.
                                delay(2000)
                                var bitmapLocal: Bitmap? = null
                                var tryCountder = 15
                                while (tryCountder > 0
                                    && NotificationFenrofenRepository.isActiveCallNotif
                                ) {
                                    Timber.tag("[FenrofenCall]")
                                        .d("PushFenrofenCallStartTrigger msgID - ${push.msgID}: add push image try")
                                    bitmapLocal = loadBitmap(push.snapshot_url)
                                    if (bitmapLocal != null) break
                                    --tryCountder
                                    delay(2000)
                                }
                                // Gave up without an image
                                if (bitmapLocal == null) return@launch
                                // Updates the current active call and the local call alike, as in
                                // the other branch.
                                callHolder.activeCall?.photo = bitmapLocal
                                call.photo = bitmapLocal
                                Timber.tag("[FenrofenCall]")
                                    .d("PushFenrofenCallStartTrigger msgID - ${push.msgID}: add push image delayed")
                                // Posts the new image to the active call notification on the main
                                // thread.
                                withContext(Dispatchers.Main) {
                                    NotificationFenrofenRepository.updateImageForActiveCall(
                                        callHolder.activeCall ?: call
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
