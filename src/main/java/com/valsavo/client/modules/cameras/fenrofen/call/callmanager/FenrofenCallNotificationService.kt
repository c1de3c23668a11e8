package com.valsavo.client.modules.cameras.fenrofen.call.callmanager

import android.app.IntentService
import android.content.Intent
import androidx.core.content.IntentCompat
import com.valsavo.client.database.sip.data.FenrofenCall
import com.valsavo.client.modules.cameras.fenrofen.call.callmanager.trigger.DeclineFenrofenCallTrigger
import com.valsavo.client.modules.iot.calls.MissingCallRepository

/**
 * Handles the delete intents of the doorbell call notifications: dismissing the incoming call
 * declines it, dismissing a missed, cancelled or accepted notification clears the missed calls.
 */
class FenrofenCallNotificationService : IntentService("OnFenrofenPushDismissIntentService") {
    override fun onHandleIntent(intent: Intent?) {
        val type = intent?.getStringExtra(NOTIFICATION_TYPE)
        when (type) {
            TYPE_DECLINE_CALL -> {
                val call = IntentCompat.getParcelableExtra(intent, PUSH_CALL, FenrofenCall::class.java)
                FenrofenCallManager.instance().trigger(
                    DeclineFenrofenCallTrigger(call, DeclineFenrofenCallTrigger.DeclineFrom.PUSH)
                )
            }
            TYPE_MISSED_CALL -> {
                MissingCallRepository.clearMissedCalls()
            }
        }
    }

    companion object {
        const val NOTIFICATION_TYPE = "push_type"
        const val PUSH_CALL = "push_call"
        const val TYPE_DECLINE_CALL = "type_incoming_call"
        const val TYPE_MISSED_CALL = "type_missed_call"
    }
}
