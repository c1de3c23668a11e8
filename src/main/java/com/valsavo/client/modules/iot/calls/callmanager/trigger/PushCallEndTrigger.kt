/*
 * Handles a push reporting that an intercom session has ended. If the call holder has an active
 * call for the same session, that call is wound down through a chain of steps chosen by its
 * accepted and started flags. A push for any other session is ignored. With no active call, the
 * session is looked up in storage; if it is unknown, a missed session is stored and a call built
 * from the push goes through add, miss, end and remove.
 */
package com.valsavo.client.modules.iot.calls.callmanager.trigger

import com.valsavo.android.voip.callmanager.MainCallHolder
import com.valsavo.android.voip.callmanager.trigger.CallBackgroundTrigger
import com.valsavo.client.Di
import com.valsavo.client.database.sip.SipSession
import com.valsavo.client.database.sip.SipSessionInteractor
import com.valsavo.client.database.sip.data.SipCall
import com.valsavo.client.modules.iot.intercoms.CallPushManager
import com.valsavo.client.utils.coroutines.loadBitmap
import com.valsavo.client.utils.isoTimestampToLong
import org.koin.core.component.inject
import timber.log.Timber

internal class PushCallEndTrigger(
    private val endPush: CallPushManager.IotPush.IotEndCallPush,
) : CallBackgroundTrigger<SipCall>("PushCallEndTrigger") {
    private val sessionInteractor: SipSessionInteractor by Di.inject()

    override suspend operator fun invoke(callHolder: MainCallHolder<SipCall>.CallHolder) {
        with(callHolder) {
            // Copying both properties into locals lets the null check smart-cast them for the rest
            // of this branch.
            val activeCall = activeCall
            val activeCallState = activeCallState
            if (activeCall != null && activeCallState != null) {
                Timber.tag("[IOTCall]").d("PushCallEndTrigger activeCall != null && activeCallState != null  session id: ${endPush.sessionId}")
                // The push ends only the call with its own session id; an active call from another
                // session is left untouched.
                if (!(activeCall.sessionId == endPush.sessionId)) return
                when {
                    // Accepted is checked before started, so an answered call is never marked
                    // missed; stop runs only when the call had also started.
                    activeCallState.isAccepted -> {
                        Timber.tag("[IOTCall]").d("PushCallEndTrigger activeCallState.isAccepted  session id: ${endPush.sessionId}")
                        if (activeCallState.isStarted) stop(activeCall)
                        chainActive().end().remove()
                    }
                    // A call that started but was never accepted counts as missed, and it is
                    // stopped before it is ended.
                    activeCallState.isStarted -> {
                        Timber.tag("[IOTCall]").d("PushCallEndTrigger activeCallState.isStarted  session id: ${endPush.sessionId}")
                        chainActive().miss().stop().end().remove()
                    }
                    else -> {
                        Timber.tag("[IOTCall]").d("PushCallEndTrigger !activeCallState.isStarted  session id: ${endPush.sessionId}")
                        // The call was neither accepted nor started, so it is marked missed and
                        // skips the stop step.
                        chainActive().miss().end().remove()
                    }
                }
            } else {
                Timber.tag("[IOTCall]").d("PushCallEndTrigger activeCall == null || activeCallState == null   session id: ${endPush.sessionId}")
                val sipSession = sessionInteractor.getSession(endPush.sessionId)
                // An existing stored session ends the work here, so a repeated end push does not
                // store a second missed record.
                if (sipSession != null) return
                Timber.tag("[IOTCall]").d("PushCallEndTrigger activeCall == null || activeCallState == null  isMissed = true  session id: ${endPush.sessionId}")
                // The stored end time is the push's ISO timestamp converted to a long.
                val session = SipSession.createMissingSession(endPush.sessionId, isoTimestampToLong(endPush.sessionEndedAt))
                sessionInteractor.insertSipSession(session)
                // The call id is the session id as text, whereas PushCallStartTrigger uses the
                // push's session number.
                val sipCall = SipCall(
                    sessionId = endPush.sessionId,
                    proxy = endPush.sessionProxy,
                    callId = endPush.sessionId.toString(),
                    intercomId = endPush.intercomId,
                    intercomName = endPush.intercomName,
                    timestamp = endPush.sessionStartedAt,
                    photo = endPush.intercomPreview.loadBitmap(),
                    photoUrl = endPush.intercomPreview,
                )
                // The call is added before the miss, end and remove steps, so it exists in the
                // holder for them.
                chain(sipCall).add().miss().end().remove()
            }
        }
    }
}
