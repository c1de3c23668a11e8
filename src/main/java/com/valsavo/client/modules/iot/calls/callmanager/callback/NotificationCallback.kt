/*
 * Puts call UI in front of the user based on lifecycle events. On start, incoming calls open the
 * incoming-call screen, while outgoing calls show a notification or open the call screen. On stop,
 * notification 100000 is cancelled. On miss, a one-time background worker is scheduled to show a
 * missed-call notification. The class extends EmptyCallCallback, so events that are not overridden
 * here fall back to the base class, and removal is explicitly a no-op.
 */
package com.valsavo.client.modules.iot.calls.callmanager.callback

import android.content.Intent
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.valsavo.android.voip.callmanager.CallState
import com.valsavo.android.voip.callmanager.EmptyCallCallback
import com.valsavo.android.voip.callmanager.MainCallHolder
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.database.sip.data.SipCall
import com.valsavo.client.modules.iot.calls.MissingNotificationWorker
import com.valsavo.client.modules.iot.calls.NotificationRepository
import com.valsavo.client.modules.iot.calls.call.CallActivity
import com.valsavo.client.modules.iot.calls.callIncoming.CallIncomingActivity
import com.valsavo.client.utils.coroutines.getApplicationScope
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

/**
 * Callback to show based on the call state a notification.
 */
class NotificationCallback : EmptyCallCallback<SipCall>() {

    override fun onStarted(call: SipCall, state: CallState, callHolder: MainCallHolder<SipCall>.CallHolder) {
        // Incoming calls always open CallIncomingActivity directly, whatever the notification
        // settings, with "show_accept" set to true.
        if (call.incomingCall) {
            // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the
            // application context rather than from an Activity.
            ValsavoApplication.context.startActivity(
                Intent(ValsavoApplication.context, CallIncomingActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra("show_accept", true)
            )
        } else {
            // Show a call notification when notifications are allowed, otherwise open the call screen directly
            if (
                NotificationRepository.areNotificationsEnabled() &&
                NotificationRepository.isNotificationChannelEnabled
            ) {
                NotificationRepository.showCallNotification(call)
            } else {
                // Reached when either app notifications or the channel is disabled, since both
                // must be on for the notification branch.
                ValsavoApplication.context.startActivity(
                    Intent(ValsavoApplication.context, CallActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra("show_accept", true)
                )
            }
        }
    }

    override fun onStopped(call: SipCall, state: CallState, callHolder: MainCallHolder<SipCall>.CallHolder) {
        // The id is fixed and not derived from the call, so whichever notification was posted
        // under 100000 is cancelled, whichever call stopped.
        NotificationRepository.cancelNotificationWithId(100000)
    }

    /**
     * Removal triggers no UI change, and the empty body keeps it that way.
     */
    override fun onRemoved(call: SipCall, state: CallState, callHolder: MainCallHolder<SipCall>.CallHolder) {}

    /**
     * Will be called when the call is missed.
     * Schedules a work request whose sole purpose is to show a missed call notification.
     */
    override fun onMissed(call: SipCall, state: CallState, callHolder: MainCallHolder<SipCall>.CallHolder) {
        // Launching on the application-wide scope lets onMissed return at once, while the request
        // is built and enqueued asynchronously.
        getApplicationScope().launch {
            // The worker receives these values as input Data under these exact keys, so renaming a
            // key here needs the same change where the worker reads it.
            val missedCallData: Data = workDataOf(
                "session_id" to call.sessionId,
                "image" to call.photoUrl,
                "intercom_id" to call.intercomId,
            )
            // The request runs once, and WorkManager will not start it until at least 100 ms after
            // it is enqueued.
            val missedWorker: OneTimeWorkRequest = OneTimeWorkRequestBuilder<MissingNotificationWorker>()
                .setInputData(missedCallData)
                .setInitialDelay(100L, TimeUnit.MILLISECONDS)
                .build()
            WorkManager.getInstance(ValsavoApplication.context).enqueue(missedWorker)
        }
    }
}
