/*
 * Routes incoming Firebase and Pushy push payloads to call handling or to one of several
 * notification paths, and schedules WorkManager jobs that keep push registration current. Both
 * entry points first give the raw key/value map to the call dispatcher, then choose a notification
 * path by which keys are present. Ext payloads become a Notification that is emitted on a shared
 * companion ReplayRelay and then shown in-app or passed to NotificationsManager, depending on
 * LifecycleHandler state. Registration retries and push-state updates are enqueued as unique work
 * with REPLACE, so a newer request supersedes a pending one.
 */
package com.valsavo.client.modules.push

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.webkit.URLUtil
import androidx.core.app.NotificationCompat
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.google.firebase.messaging.RemoteMessage
import com.jakewharton.rxrelay2.ReplayRelay
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.LifecycleHandler
import com.valsavo.client.modules.iot.calls.callmanager.CallManager
import com.valsavo.client.modules.iot.calls.callmanager.trigger.PushCallEndTrigger
import com.valsavo.client.modules.iot.calls.callmanager.trigger.PushCallStartTrigger
import com.valsavo.client.modules.iot.intercoms.CallPushManager
import com.valsavo.client.workers.PushUpdaterWorker
import com.valsavo.client.workers.PushyRegisterWorker
import com.valsavo.client.notifications.Notification
import com.valsavo.client.modules.notifications.NotificationsManager
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.concurrent.TimeUnit
import org.json.JSONException
import org.json.JSONObject
import org.koin.core.component.inject
import timber.log.Timber

class PushInteractor {
    private val pushShow: PushShow by Di.inject()

    /**
     * Builds the ACTION_VIEW intent used both by the URL notification's tap action and by openUrl,
     * with clear-task and clear-top flags added.
     */
    private fun buildViewIntent(url: String): Intent {
        val viewIntent = Intent(Intent.ACTION_VIEW)
        viewIntent.data = Uri.parse(url)
        viewIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        viewIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        return viewIntent
    }

    /**
     * The work type is passed to PushUpdaterWorker under "workTypeKey", and the job runs only
     * while a network connection is available.
     */
    private fun buildUpdaterWorkRequest(work: Int): OneTimeWorkRequest {

        val inputData = Data.Builder().putInt("workTypeKey", work).build()

        return OneTimeWorkRequest.Builder(PushUpdaterWorker::class.java)
            .setInputData(inputData)
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            )
            .build()
    }

    private fun getPushShow(): PushShow = pushShow

    /**
     * Runs for every push before notification routing, so a call push that also carries ext or
     * type keys still goes on to the notification paths. Unknown formats are only logged.
     */
    private fun dispatchCallPush(pushData: Map<String, String>) {
        // Determine the call push type
        val callPush = CallPushManager(pushData).getPush()
        when (callPush) {
            is CallPushManager.IotPush.IotIncomingCallPush -> {
                // Trigger incoming call
                CallManager.instance().trigger(PushCallStartTrigger(callPush))
            }
            is CallPushManager.IotPush.IotEndCallPush -> {
                // Trigger incoming call end
                CallManager.instance().trigger(PushCallEndTrigger(callPush))
            }
            is CallPushManager.IotPush.Unknown -> {
                Timber.d("Unknown Firebase PUSH format")
            }
        }
    }

    /**
     * id_controller, push_id, time and aps alert are read with getString/getLong, which throw when
     * missing. The catch below then swallows the error, and nothing is emitted or shown. push_uuid
     * falls back to push_id as text, and the "default_room_name" placeholder is replaced with the
     * localized room name.
     */
    private fun showNotification(
        data: JSONObject,
        apsJSON: JSONObject,
        house_name: String,
        v5_text: String,
        v5_type: String,
        v5_created_at: String,
        v5_id: String
    ) {
        try {
            val notification = Notification(
                data.getString("id_controller"),
                data.getLong("push_id"),
                data.getLong("time"),
                apsJSON.getString("alert").replace("default_room_name", ValsavoApplication.getContext().getString(R.string.default_room_name), false),
                data.optString("type"),
                data.optString("value"),
                data.optString("id_device"),
                data.optString("snapshot_url"),
                data.optString("push_uuid", "${data.getLong("push_id")}")
            )

            // The v5 fields override the ext values only when all four are non-empty. Because
            // handleExtPush defaults each one to "", a partial v5 set leaves the ext values
            // untouched.
            if (v5_text.isNotEmpty() && v5_type.isNotEmpty() && v5_created_at.isNotEmpty() && v5_id.isNotEmpty()) {
                notification.setPushUUID(v5_id)
                notification.created_at = NotificationsManager.convertCreatedAt(v5_created_at)
                notification.message = v5_text.replace("default_room_name", ValsavoApplication.getContext().getString(R.string.default_room_name), false)
                notification.type = v5_type
                // The converted created_at must match this pattern, or parse throws and the outer
                // catch skips the relay emission and display. The parsed milliseconds are divided
                // by 1000 to get seconds, so 1234567 ms gives 1234.
                val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S")
                val date = sdf.parse(notification.created_at)
                notification.time = date.time / 1000
            }

            // The notification is emitted before display, so relay subscribers receive it whatever
            // the foreground state is.
            getNotificationRelay().accept(notification)

            // While the app is active, the in-app house notification is always shown, and
            // NotificationsManager also gets the notification only when the active count is above
            // zero. Otherwise only NotificationsManager handles it.
            if (LifecycleHandler.isActive()) {
                getPushShow().showHouseNotification(notification, house_name)
                if (LifecycleHandler.getActiveCount() > 0) {
                    NotificationsManager.getInstance().handleNotification(notification, house_name)
                }

            } else {
                NotificationsManager.getInstance().handleNotification(notification, house_name)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * ext and aps arrive as JSON strings inside the payload. If either is missing, nothing
     * happens. If either is malformed, the error is logged and the method returns before showing
     * anything.
     */
    private fun handleExtPush(json: JSONObject) {
        // Get extended parameters
        val extStr = json.optString("ext", null)
        // Default payload to show
        val apsStr = json.optString("aps", null)
        // Get house name
        val houseName = json.optString("house_name", "")
        val v5_text = json.optString("v5_text", "")
        val v5_type = json.optString("v5_type", "")
        val v5_created_at = json.optString("v5_created_at", "")
        val v5_id = json.optString("v5_id", "")

        // Show notification only if parameters present
        if (apsStr != null && extStr != null) {
            val apsObj: JSONObject
            val data: JSONObject
            try {
                apsObj = JSONObject(apsStr)
                data = JSONObject(extStr)
            } catch (e: JSONException) {
                Timber.e(e)
                return
            }

            // Handle the notification
            showNotification(data, apsObj, houseName, v5_text, v5_type, v5_created_at, v5_id)
        }
    }

    /**
     * Needs both a notification block and a non-empty urlToOpen value. It uses PendingIntent
     * request code 0 and the fixed notification id 4234, so a newer URL notification replaces the
     * one already shown.
     */
    private fun showUrlNotification(message: RemoteMessage) {
        val notification = message.notification ?: return

        if (message.data == null) {
            // Nothing todo
            return
        }

        val urlToOpen = message.data[URL_TO_OPEN_KEY]
        if (urlToOpen.isNullOrEmpty()) {
            // Invalid remote message
            return
        }

        val viewIntent = buildViewIntent(urlToOpen)
        val contentIntent = PendingIntent.getActivity(ValsavoApplication.getAppContext(),
            0,
            viewIntent,
            PendingIntent.FLAG_ONE_SHOT
        )

        // On Android 8 and later, the "Valsavo" channel must already exist or the notification is
        // not shown.
        with(NotificationCompat.Builder(ValsavoApplication.getAppContext(), "Valsavo")) {
            // Status bar icon
            setSmallIcon(R.mipmap.android_notification_icon)

            // Notification content
            setContentTitle(notification.title)
            // Title and body come straight from the RemoteMessage notification block and are not
            // localized or placeholder-replaced like ext pushes.
            setContentText(notification.body)

            // Default notification sound
            setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))

            // Notification priority
            setPriority(NotificationCompat.PRIORITY_HIGH)

            // Dismiss after click
            setAutoCancel(true)

            // Represent this intent in notifications
            setContentIntent(contentIntent)

            // Show notification
            (ValsavoApplication.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                .notify(4234, build())
        }
    }

    /**
     * Strings that URLUtil does not accept as valid URLs are ignored silently.
     */
    fun openUrl(context: Context, url: String) {
        if (!URLUtil.isValidUrl(url)) {
            return
        }

        context.startActivity(buildViewIntent(url))
    }

    /**
     * After call dispatch, exactly one branch runs, in priority order: urlToOpen, then ext, then
     * type. A message with none of these keys produces no notification.
     */
    fun handleRemoteMessage(remoteMessage: RemoteMessage) {
        Timber.d("Received remote firebase message")

        if (remoteMessage.data == null) {
            return
        }
        val json = remoteMessage.data

        // Handle call pushes
        dispatchCallPush(json)

        // This checks only for the key, so an empty urlToOpen still takes this branch, and
        // showUrlNotification then returns without showing anything.
        if (remoteMessage.data.containsKey(URL_TO_OPEN_KEY)) {
            showUrlNotification(remoteMessage)
        } else {
            if (remoteMessage.data["ext"] != null) {
                // Extra push-notification parameters
                val data = JSONObject(remoteMessage.data)

                // Show custom content and styling
                this.handleExtPush(data)
            } else if (remoteMessage.data["type"] != null) {
                // The Firebase send time is used as the push timestamp.
                NotificationsManager.getInstance().handlePushData(remoteMessage.data, remoteMessage.sentTime)
            }
        }
    }

    /**
     * Pushy payloads arrive as intent extras. This path has no URL branch, and unlike the Firebase
     * path it passes every non-ext push to handlePushData even without a type key, stamped with
     * the current time.
     */
    fun handlePushyIntent(intent: Intent) {
        Timber.d("Received remote Pushy.me message")

        // Prepare data map
        val data = mutableMapOf<String, String>()

        val extras = intent.extras ?: return

        // Extract each key into a map
        for (key in extras.keySet()) {
            // Every extra is converted through a string template, so a null value becomes the text
            // "null" and nested values become their toString form.
            data[key] = "${extras[key]}"
            Timber.d("data[key] ${data[key]}")
        }

        // Handle call pushes
        dispatchCallPush(data)

        if (data["ext"] != null) {
            val json = JSONObject(data)

            // Show custom content and styling
            handleExtPush(json)
        } else {
            NotificationsManager.getInstance().handlePushData(data, System.currentTimeMillis())
        }
    }

    /**
     * Records push state 2 and then enqueues the updater, which reads the state again after
     * PushRepository.updatePushState().
     */
    fun onPushyToken(token: String) {
        // Update push state
        PushRepository.savePushState(2)

        // Enqueue push updater work
        enqueuePushUpdater()
    }

    /**
     * Any failure schedules PushyRegisterWorker after 900 seconds, requiring a network connection.
     * Linear backoff then lengthens each retry by another 900 seconds. The unique name with
     * REPLACE means repeated failures restart the delay instead of stacking workers.
     */
    suspend fun registerPushyUserIfNeeded() {
        try {
            // Register user to this app
            PushRepository.registerPushyUserIfNeed()
        } catch (e: Exception) {
            Timber.e(e)
            // Retry in a specified period using work manager
            val work = OneTimeWorkRequest.Builder(PushyRegisterWorker::class.java)
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()
                )
                .setInitialDelay(PUSH_REGISTRATOR_RETRY_PERIOD_SEC, TimeUnit.SECONDS)
                .setBackoffCriteria(
                    BackoffPolicy.LINEAR,
                    PUSH_REGISTRATOR_RETRY_PERIOD_SEC,
                    TimeUnit.SECONDS
                )
                .build()
            WorkManager.getInstance()
                .enqueueUniqueWork(
                    PUSHY_REGISTRATOR_WORK_NAME,
                    ExistingWorkPolicy.REPLACE,
                    work
                )
        }
    }

    /**
     * Maps push state 2 to work type 1 and state 4 to work type 2. Any other state enqueues
     * nothing.
     */
    fun enqueuePushUpdater() {
        // Update push state
        PushRepository.updatePushState()

        // Choose updater work by the push state
        val state = PushRepository.getPushState()
        val request = when (state) {
            2 -> buildUpdaterWorkRequest(1)
            4 -> buildUpdaterWorkRequest(2)
            else -> null
        }

        // Do not call WorkManager with nullable object
        request ?: return

        WorkManager.getInstance().enqueueUniqueWork(
            PUSH_UPDATER_WORK_NAME,
            ExistingWorkPolicy.REPLACE,
            request
        )
    }

    /**
     * The relay replays to new subscribers at most five notifications, each no older than five
     * seconds. Age is measured on a new-thread scheduler.
     */
    companion object {
        // Relay with recent push notifications
        private val notificationRelay =
            ReplayRelay.createWithTimeAndSize<Notification>(PUSH_CACHE_TIMEOUT_SEC, TimeUnit.SECONDS, Schedulers.newThread(), PUSH_CACHE_SIZE)

        /**
         * @return ReplayRelay with last push notification data
         */
        fun getNotificationRelay(): ReplayRelay<Notification> {
            return notificationRelay
        }

        /**
         * 15 × 60 = 900 seconds, used both as the initial delay and as the linear backoff step.
         */
        private const val PUSH_REGISTRATOR_RETRY_PERIOD_SEC = 15L * 60

        /**
         * These names are the unique-work keys that REPLACE matches on, so changing one would stop
         * a pending job from being superseded.
         */
        const val PUSHY_REGISTRATOR_WORK_NAME = "pushRegistratorWork"
        const val PUSH_UPDATER_WORK_NAME = "pushWorkUpdaterName"

        /**
         * The payload key whose presence sends a Firebase message down the URL notification path.
         */
        const val URL_TO_OPEN_KEY = "urlToOpen"

        const val PUSH_CACHE_TIMEOUT_SEC = 5L
        private const val PUSH_CACHE_SIZE = 5
    }
}
