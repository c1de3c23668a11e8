/*
 * Starts a call reported by a notification, but only when no call is active, the notification is
 * recent and the stored session shows the call was not already handled. The call's age is measured
 * from notified_at, parsed with simple. Calls older than two minutes are missed, ended and removed
 * instead of started. Otherwise the session for the msgID is checked. If there is no session, or
 * it is not started, declined or missed, the call is added, made active and started.
 */
package com.valsavo.client.modules.cameras.fenrofen.call.callmanager.trigger

import com.valsavo.android.voip.callmanager.MainCallHolder
import com.valsavo.android.voip.callmanager.trigger.CallBackgroundTrigger
import com.valsavo.client.Di
import com.valsavo.client.database.sip.SipSessionInteractor
import com.valsavo.client.database.sip.data.FenrofenCall
import org.koin.core.component.inject
import timber.log.Timber
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Starts a Fenrofen call from an MQTT notification unless the call is stale or was already handled.
 */
class StartFenrofenCallMqttTrigger(
        private val call: FenrofenCall,
) : CallBackgroundTrigger<FenrofenCall>("StartFenrofenCallMqttTrigger") {

    private val sipSessionInteractor by Di.inject<SipSessionInteractor>()
    /**
     * The Z letter parses a numeric zone offset such as +0100.
     */
    val simple = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US)

    private fun startCall(call: FenrofenCall, callHolder: MainCallHolder<FenrofenCall>.CallHolder) {
        Timber.tag("[FenrofenCall]").i("startCall")
        // The call is added to the holder, made the active call, then started, in that order.
        callHolder.chain(call).add().active().start()
    }

    override suspend fun invoke(callHolder: MainCallHolder<FenrofenCall>.CallHolder) {
        Timber.tag("[FenrofenCall]").d("StartFenrofenCallMqttTrigger msgID - ${call.msgID}: invoke")
        // Any existing active call, even one with this same msgID, makes this notification be
        // ignored.
        if (callHolder.activeCall != null) {
            Timber.tag("[FenrofenCall]").d("StartFenrofenCallMqttTrigger msgID - ${call.msgID}: callHolder.activeCall != null; activeCall.msgID - ${callHolder.activeCall?.msgID}")
            return
        } else {
            Timber.tag("[FenrofenCall]").d("StartFenrofenCallMqttTrigger msgID - ${call.msgID}: callHolder.activeCall == null")
        }
        val currentTimeMillis = System.currentTimeMillis()
        // Parsing with a ParsePosition returns null on unparseable text instead of throwing.
        val date = simple.parse(call.notified_at, ParsePosition(0))
        // If parsing failed, the start falls back to 0, so the age equals the current epoch millis
        // and the call counts as stale. For example, a call notified 90 s ago gives 90000, under
        // the 120000 limit, so it goes on to the session check.
        val callDuration = currentTimeMillis - (date?.time ?: 0)

        // Calls notified more than two minutes ago are marked as missed instead of started
        if (callDuration > 2 * 60 * 1000) {
            Timber.tag("[FenrofenCall]").d("StartFenrofenCallMqttTrigger msgID - ${call.msgID}: callDuration > 2 * 60 * 1000")
            // A stale call was never started, so it is missed, ended and removed without a stop
            // step.
            callHolder.chain(call).miss().end().remove()
        } else {
            Timber.tag("[FenrofenCall]").d("StartFenrofenCallMqttTrigger msgID - ${call.msgID}: get from sipSessionInteractor")
            val session = sipSessionInteractor.getSession(call.msgID)

            if (session != null) {
                // Any of these flags means the call was already handled, so a repeated
                // notification starts nothing.
                if (session.isStarted || session.isDeclined || session.isMissed) {
                    Timber.tag("[FenrofenCall]").d("StartFenrofenCallMqttTrigger msgID - ${call.msgID}: already declined missed started")
                } else {
                    Timber.tag("[FenrofenCall]").d("StartFenrofenCallMqttTrigger msgID - ${call.msgID}: not - declined missed started, start call")
                    startCall(call, callHolder)
                }
            } else {
                // With no session record yet, the call is treated as new and started.
                Timber.tag("[FenrofenCall]").d("StartFenrofenCallMqttTrigger msgID - ${call.msgID}: not - declined missed started, start call")
                startCall(call, callHolder)
            }
        }
    }
}
