/*
 * Drives notifications and the doorbell call screen from the lifecycle events of a FenrofenCall.
 * When a call starts, it checks whether both app notifications and the call channel are enabled.
 * If so, NotificationFenrofenRepository posts an incoming-call notification. If not, it opens a
 * back stack of MainActivity with DoorbellCallProxyFenrofenActivity on top. Either way it does
 * nothing while a call screen is already running, and the notification path also waits while a
 * call notification is active. Ending or stopping a call cancels notification id 100000, the same
 * number handed to the proxy activity as its "notification" extra. A missed call's details are
 * handed to MissingFenrofenNotificationWorker through WorkManager.
 */
package com.valsavo.client.modules.cameras.fenrofen.call.callmanager.callback

import android.content.Intent
import androidx.core.app.TaskStackBuilder
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.valsavo.android.voip.callmanager.CallState
import com.valsavo.android.voip.callmanager.EmptyCallCallback
import com.valsavo.android.voip.callmanager.MainCallHolder
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.database.sip.data.FenrofenCall
import com.valsavo.client.modules.cameras.fenrofen.call.DoorbellCallActivity
import com.valsavo.client.modules.cameras.fenrofen.call.DoorbellCallProxyFenrofenActivity
import com.valsavo.client.modules.cameras.fenrofen.call.callmanager.MissingFenrofenNotificationWorker
import com.valsavo.client.modules.cameras.fenrofen.call.callmanager.NotificationFenrofenRepository
import com.valsavo.client.modules.main_screens.main_activity.MainActivity
import java.util.concurrent.TimeUnit
import timber.log.Timber

/**
 * Overrides only the started, ended, stopped and missed events; any other event falls back to
 * EmptyCallCallback.
 */
class NotificationFenrofenCallback : EmptyCallCallback<FenrofenCall>() {
    override fun onStarted(call: FenrofenCall, state: CallState, callHolder: MainCallHolder<FenrofenCall>.CallHolder) {
        Timber.tag("[FenrofenCall]").d("NotificationFenrofenCallback msgID - ${call.msgID}: onStarted")
        startFenrofenCall(call)
    }

    override fun onEnded(call: FenrofenCall, state: CallState, callHolder: MainCallHolder<FenrofenCall>.CallHolder) {
        Timber.tag("[FenrofenCall]").d("NotificationFenrofenCallback msgID - ${call.msgID}: onEnded")
        // Cancels by a fixed id rather than by call, so whichever call ends, the notification
        // under 100000 is removed.
        NotificationFenrofenRepository.cancelNotificationWithId(100000)
    }

    override fun onStopped(call: FenrofenCall, state: CallState, callHolder: MainCallHolder<FenrofenCall>.CallHolder) {
        Timber.tag("[FenrofenCall]").d("NotificationFenrofenCallback msgID - ${call.msgID}: onStopped")
        // Stopping takes the same cleanup path as ending.
        NotificationFenrofenRepository.cancelNotificationWithId(100000)
    }

    /**
     * Show the call notification if notifications are enabled,
     * otherwise start the doorbell call screen
     */
    private fun startFenrofenCall(call: FenrofenCall) {
        Timber.tag("[FenrofenCall]").d("NotificationFenrofenCallback msgID - ${call.msgID}: startFenrofenCall")
        // Both checks must pass, because a notification is not shown to the user if either app
        // notifications or the channel is disabled. In that case the code opens the call screen
        // directly instead.
        val needToUseNotification = NotificationFenrofenRepository.areNotificationsEnabled() && NotificationFenrofenRepository.isNotificationChannelEnabled
        if (needToUseNotification) {
            Timber.tag("[FenrofenCall]")
                .d(
                    "NotificationFenrofenCallback msgID - ${call.msgID}: " +
                        "!NotificationFenrofenRepository.isActiveCallNotif() - ${!NotificationFenrofenRepository.isActiveCallNotif} " +
                        "!DoorbellCallActivity.isRunning ${!DoorbellCallActivity.isRunning()}",
                )
            // No active call screen, no active calling notification, show notification
            if (!NotificationFenrofenRepository.isActiveCallNotif && !DoorbellCallActivity.isRunning() && !DoorbellCallProxyFenrofenActivity.isRunning) {
                // Reached only when no call notification is active and neither call activity is
                // running, so a repeated onStarted does not post a second notification.
                Timber.tag("[FenrofenCall]").d("NotificationFenrofenCallback msgID - ${call.msgID}: onStarted showFenrofenCallNotification")
                NotificationFenrofenRepository.showFenrofenCallNotification(call)
            }
        } else {
            // No active call screen, start call screen
            if (!DoorbellCallActivity.isRunning() && !DoorbellCallProxyFenrofenActivity.isRunning) {
                // Same guard as the notification branch but without the notification check, since
                // this path posts none.
                Timber.tag("[FenrofenCall]").d("NotificationFenrofenCallback msgID - ${call.msgID}: start DoorbellCallActivity")
                // MainActivity is placed beneath the proxy activity, so leaving the call screen
                // returns to the main screen. CLEAR_TOP clears activities above an existing
                // MainActivity instead of stacking another one.
                TaskStackBuilder.create(ValsavoApplication.context)
                    .addNextIntent(
                        Intent(ValsavoApplication.context, MainActivity::class.java).apply {
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        },
                    )
                    .addNextIntent(
                        Intent(ValsavoApplication.context, DoorbellCallProxyFenrofenActivity::class.java).apply {
                            // These keys and values are what the proxy activity receives; renaming
                            // a key here breaks that link.
                            putExtra("naturalId", call.natural_id)
                            putExtra("house", call.house_id_v5)
                            putExtra("notification", 100000)
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        },
                    ).startActivities()
            }
        }
    }

    /**
     * Enqueue missing call worker to show missing call notification
     */
    override fun onMissed(call: FenrofenCall, state: CallState, callHolder: MainCallHolder<FenrofenCall>.CallHolder) {
        Timber.tag("[FenrofenCall]").d("NotificationFenrofenCallback msgID - ${call.msgID}: onMissed")
        // Create data
        val fenrofenMissingMessage =
            arrayOf(
                "session_id" to call.msgID,
                "image" to call.snapshot_url,
                "house_id" to call.house_id_v5,
                "house_name" to call.house_name,
                "device_name" to call.device_name,
            )
        // The spread operator turns the pair array into varargs, giving the worker these five keys
        // as input data.
        val data: Data = workDataOf(*fenrofenMissingMessage)

        // Create and enqueue missing worker to show notification
        val missingNotificationRequest: OneTimeWorkRequest =
            OneTimeWorkRequestBuilder<MissingFenrofenNotificationWorker>()
                .setInputData(data)
                .setInitialDelay(100, TimeUnit.MILLISECONDS)
                .build()
        // Each missed call enqueues its own one-time request, so two missed calls lead to two
        // worker runs, each starting after the 100 ms initial delay.
        WorkManager.getInstance(ValsavoApplication.context).enqueue(missingNotificationRequest)
    }
}
