/*
 * Handles a push announcing an incoming intercom call. It builds a SipCall from the push, then
 * drops the push if the stored session is already marked missed. A call that started more than 125
 * seconds ago is passed through add, miss, end and remove. Otherwise the call is added and then
 * made active, discarded as a duplicate, or marked missed because a different call is active. An
 * active call then gets a Baresip account from the device's SIP settings before its chain is
 * started.
 */
package com.valsavo.client.modules.iot.calls.callmanager.trigger

import com.valsavo.android.iot.api.core.IOTApi
import com.valsavo.android.iot.api.personal.getFullCustomerDevice
import com.valsavo.android.voip.baresip.Baresip
import com.valsavo.android.voip.callmanager.MainCallHolder
import com.valsavo.android.voip.callmanager.trigger.CallBackgroundTrigger
import com.valsavo.client.Di
import com.valsavo.client.database.sip.SipSessionInteractor
import com.valsavo.client.database.sip.data.SipCall
import com.valsavo.client.modules.iot.intercoms.CallPushManager
import com.valsavo.client.utils.coroutines.loadBitmap
import com.valsavo.client.utils.isoTimestampToLong
import org.koin.core.component.inject
import timber.log.Timber
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds

internal class PushCallStartTrigger(
    private val startPush: CallPushManager.IotPush.IotIncomingCallPush,
) : CallBackgroundTrigger<SipCall>("PushCallStartTrigger") {
    private val sessionInteractor: SipSessionInteractor by Di.inject()

    /**
     * Called only after the call has been made active, because both outcomes act through
     * chainActive. The account needs a SIP user and a non-empty password; if either is missing,
     * the active call is ended and removed instead of started.
     */
    private fun registerBaresipAccount(call: SipCall, callHolder: MainCallHolder<SipCall>.CallHolder) {
        val device = IOTApi.getFullCustomerDevice()
        val sipAccount = device?.sipAccount
        val sipSettings = sipAccount?.settings
        val sipUser = sipSettings?.exUser
        // An empty password is treated the same as a missing one.
        val sipPassword: String? = sipSettings?.password?.takeIf { it.isNotEmpty() }
        if (sipSettings != null && sipUser != null && sipPassword != null) {
            Baresip.addAccount(sipUser.toString(), sipPassword, call.proxy)
            // The password is masked in the log, while the user and proxy are written out.
            Timber.tag("[IOTCall]").d(
                "[IOT]" +
                        " Added baresip account:" +
                        "\nUser: $sipUser" +
                        "\nPassword: ***" +
                        "\nProxy: ${call.proxy}"
            )
            callHolder.chainActive().start()
        } else {
            Timber.tag("[IOTCall]").e("Filed to start call sip null")
            callHolder.chainActive().end().remove()
        }
    }

    override suspend operator fun invoke(callHolder: MainCallHolder<SipCall>.CallHolder) {
        val call = SipCall(
            sessionId = startPush.sessionId,
            proxy = startPush.sessionProxy,
            callId = startPush.sessionNumber,
            intercomId = startPush.intercomId,
            intercomName = startPush.intercomName,
            timestamp = startPush.sessionStartedAt,
            photo = startPush.intercomPreview.loadBitmap(),
            photoUrl = startPush.intercomPreview,
        )
        val session = sessionInteractor.getSession(startPush.sessionId)
        // A session already stored as missed stops this push before anything is added to the
        // holder.
        if (session?.isMissed == true) {
            Timber.tag("[IOTCall]").d("PushCallStartTrigger session.isMissed session id: ${call.sessionId}");
            return
        }
        // Example: a call that started 130 seconds ago gives 130 s, which exceeds 125 s, so it is
        // treated as late and missed. Exactly 125 s still counts as on time.
        val callHistoryPeriod = (System.currentTimeMillis() - isoTimestampToLong(call.timestamp)).milliseconds
        if (callHistoryPeriod > 125.seconds) {
            Timber.tag("[IOTCall]").d("PushCallStartTrigger so late session id: ${call.sessionId}");
            callHolder.chain(call).add().miss().end().remove()
            return
        }
        // The call is added before activeCall is read, so the duplicate branch has to remove it
        // again.
        callHolder.add(call)
        val activeCall = callHolder.activeCall
        when {
            activeCall == null -> {
                // The call must be active first, because registerBaresipAccount starts or ends it
                // through chainActive.
                callHolder.chain(call).active()
                registerBaresipAccount(call, callHolder)
            }
            // The same session arriving twice leaves the existing active call in place and drops
            // the new copy.
            call.sessionId == activeCall.sessionId -> {
                Timber.tag("[IOTCall]").d("Duplicate call with session id: ${call.sessionId}");
                callHolder.remove(call)
            }
            else -> callHolder.chain(call).miss().end().remove()
        }
    }
}
