/*
 * Handles intents from call notification actions on the IntentService worker thread, choosing the
 * action by the push_type extra. Accept and decline feed triggers into the CallManager singleton,
 * while the missed-call type resets the stored missed-call count.
 */
package com.valsavo.client.modules.iot.calls

import android.app.IntentService
import android.content.Intent

import com.valsavo.client.modules.iot.calls.callmanager.CallManager
import com.valsavo.client.modules.iot.calls.callmanager.trigger.AcceptCallTrigger
import com.valsavo.client.modules.iot.calls.callmanager.trigger.DeclineCallTrigger

class CallNotificationService : IntentService("OnPushDismissIntentService") {
    override fun onHandleIntent(intent: Intent?) {
        // A null intent throws here. An absent or unknown type matches no branch, so nothing
        // happens.
        val type = intent!!.getStringExtra(NOTIFICATION_TYPE)
        when (type) {
            TYPE_ACCEPT_CALL -> {
                val showAcceptButton = intent.getBooleanExtra(SHOW_ACCEPT_BUTTON, true)
                // Accept fires only when the extra is explicitly false; if the extra is absent it
                // defaults to true and the intent is ignored.
                if (!showAcceptButton) {
                    CallManager.instance().trigger(AcceptCallTrigger(AcceptCallTrigger.Companion.AcceptFrom.NOTIFICATION))
                }
            }
            TYPE_DECLINE_CALL -> {
                CallManager.instance().trigger(DeclineCallTrigger(DeclineCallTrigger.DeclineFrom.PUSH))
            }
            TYPE_MISSED_CALL -> {
                MissingCallRepository.clearMissedCalls()
            }
        }
    }

    companion object {
        const val NOTIFICATION_TYPE = "push_type"
        const val SHOW_ACCEPT_BUTTON = "show_accept_button"
        const val TYPE_ACCEPT_CALL = "type_accept_call"
        const val TYPE_DECLINE_CALL = "type_incoming_call"
        const val TYPE_MISSED_CALL = "type_missed_call"
    }
}
