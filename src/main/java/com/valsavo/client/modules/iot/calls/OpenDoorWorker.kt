/*
 * Runs as a WorkManager coroutine job that first becomes a foreground service with a
 * low-importance "door opening" notification. It then asks IntercomRelaysRepository to unlock the
 * relay whose numeric id arrives in the input data. The launch source, also read from the input,
 * picks the analytics event, sets a flag passed to the unlock call, and for call notifications
 * triggers a delayed decline of the ringing call. When a house id is supplied,
 * WidgetOpenDoorInteractor must grant access before unlocking; otherwise a toast is shown on the
 * main thread.
 */
package com.valsavo.client.modules.iot.calls

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build

import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters

import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.modules.iot.calls.callmanager.CallManager
import com.valsavo.client.modules.iot.calls.callmanager.trigger.DeclineCallTrigger
import com.valsavo.client.modules.settings.app.subscription.ui.SubscriptionActivity
import com.valsavo.client.modules.widget.WidgetOpenDoorInteractor
import com.valsavo.client.repositories.analytics.FirebaseAnalytics
import com.valsavo.client.repositories.devices.iot.intercom.IntercomRelaysRepository
import com.valsavo.client.utils.showToastWithMessage

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

import org.koin.core.component.inject

import timber.log.Timber

/**
 * Worker that unlocks an intercom relay, started from a widget, a shortcut or a call notification
 */
class OpenDoorWorker(val context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

    /**
     * These keys are used when building the worker's input Data; FOREGROUND_NOTIFICATION_ID is
     * used as the notification channel id, not as the numeric notification id.
     */
    companion object {
        const val INTERCOM_HOUSE_ID_V5 = "intercom_house_id_v5"
        const val INTERCOM_NATURAL_ID = "intercom_id"
        const val FROM = "from"
        private const val FOREGROUND_NOTIFICATION_ID = "com.valsavo.intercom.OPEN_DOOR_NOTIFICATION_ID"

        /**
         * Passed in the input as the enum name under FROM; doWork parses it with valueOf, so an
         * unrecognised string throws instead of falling back.
         */
        enum class OpenFrom {
            WIDGET,
            SHORTCUT,
            CALL_NOTIFICATION
        }
    }

    private val notificationManager: NotificationManager by Di.inject()
    private val widgetOpenDoorInteractor: WidgetOpenDoorInteractor by Di.inject()

    private fun createForegroundInfo(): ForegroundInfo {
        // The service type only applies from Android Q, so 0 is passed on older versions.
        val foregroundServiceType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
        } else {
            0
        }
        // Every run uses the fixed notification id 934.
        return ForegroundInfo(934, createNotification(), foregroundServiceType)
    }

    private fun createNotification(): Notification {
        val title = ValsavoApplication.context.getString(com.valsavo.client.strings.R.string.title_door_opening)

        val builder = NotificationCompat.Builder(context, FOREGROUND_NOTIFICATION_ID)
            .setContentTitle(title)
            .setSmallIcon(R.mipmap.android_notification_icon)
            .setOngoing(true)

        // Notification channels exist only from Android O, so the channel is created and attached
        // only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(createNotificationChannel(FOREGROUND_NOTIFICATION_ID, title).id)
        }

        return builder.build()
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun createNotificationChannel(id: String, name: String): NotificationChannel {
        val importance = android.app.NotificationManager.IMPORTANCE_LOW
        val mChannel = NotificationChannel(id, name, importance)
        // This runs on every build; creating a channel whose id already exists does not add a
        // second one.
        notificationManager.createNotificationChannel(mChannel)
        return mChannel
    }

    override suspend fun doWork(): Result {
        // The worker is promoted before any input is read, so this happens even when the id check
        // below fails.
        setForeground(createForegroundInfo())

        // -1 is the missing-value default, so a stored id of -1 is treated as absent.
        val intercomNaturalId = inputData.getInt(INTERCOM_NATURAL_ID, -1).takeIf { it != -1 }

        // A missing FROM defaults to SHORTCUT. For example, a widget that omits it is treated as a
        // shortcut and logs no widget event.
        val openFrom = OpenFrom.valueOf(inputData.getString(FROM) ?: OpenFrom.SHORTCUT.name)

        if (intercomNaturalId == null) {
            Timber.tag("[IOTCall]").e("Error opening intercom, id is not set")
            return Result.failure()
        }

        // Analytics compares the raw string, so a SHORTCUT source, explicit or defaulted, logs no
        // event.
        if (inputData.getString(FROM) == OpenFrom.WIDGET.name) {
            FirebaseAnalytics.logOpenDoor("event_open_door_from_home_widget")
        }
        if (inputData.getString(FROM) == OpenFrom.CALL_NOTIFICATION.name) {
            FirebaseAnalytics.logOpenDoor("event_open_door_from_push")
        }

        val intercomHouseIdV5 = inputData.getString(INTERCOM_HOUSE_ID_V5)

        // With no house id, no access check is made. With an id, the unlock goes ahead only if the
        // interactor grants access.
        if (intercomHouseIdV5 == null || widgetOpenDoorInteractor.hasAccess(intercomHouseIdV5)) {
            // The third argument is true for SHORTCUT and WIDGET and false for CALL_NOTIFICATION;
            // the last callback opens the paywall.
            IntercomRelaysRepository.unlockRelay(
                context,
                intercomNaturalId.toString(),
                openFrom == OpenFrom.SHORTCUT || openFrom == OpenFrom.WIDGET,
                {},
                {},
                {
                    // Opens the subscription screen (paywall)
                    val subscriptionActivityIntent = SubscriptionActivity
                        .newIntent(
                            context,
                            true,
                        ).apply {
                            // This flag is needed because the activity starts from a non-activity
                            // context.
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }

                    // Request code 0 with FLAG_UPDATE_CURRENT makes every run reuse and refresh
                    // the same PendingIntent.
                    val pendingIntent = PendingIntent.getActivity(
                        context,
                        0,
                        subscriptionActivityIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                    )

                    // send can throw; the failure is only logged, so the worker still reports
                    // success.
                    runCatching { pendingIntent.send() }
                        .onFailure { Timber.w("Error start PayWall") }
                },
            )
        } else {
            // Toasts need the main thread, so the code switches from the worker's background
            // dispatcher.
            withContext(Dispatchers.Main) {
                val message = context.getString(com.valsavo.client.strings.R.string.subscription_standart_available_alert_title)
                context.showToastWithMessage(message)
            }
        }

        if (openFrom == OpenFrom.CALL_NOTIFICATION) {
            // The worker waits three seconds after the unlock call and then declines the call with
            // DOOR as the source, whether or not access was granted.
            delay(3_000)
            CallManager.instance().trigger(DeclineCallTrigger(DeclineCallTrigger.DeclineFrom.DOOR))
        }

        // The worker returns success whatever the unlock outcome; only a missing intercom id
        // returns failure.
        return Result.success()
    }
}
