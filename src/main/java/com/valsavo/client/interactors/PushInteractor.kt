/*
 * Handles incoming push messages from two providers and schedules background work for push
 * registration and token updates. Pushy messages become a string map passed to
 * NotificationManager.updateEvent. Firebase messages are routed by key: urlToOpen leads to a
 * system notification that opens the URL, "ext" leads to parsing nested JSON into a Notification,
 * and "type" leads to updateEvent. Registration retries and token updates run as WorkManager
 * unique work with REPLACE, so each work name has at most one pending request.
 */
package com.valsavo.client.interactors

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.util.Log
import android.webkit.URLUtil

import androidx.core.app.NotificationCompat
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager

import com.google.firebase.messaging.RemoteMessage
import com.valsavo.client.LifecycleHandler
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.notifications.Notification
import com.valsavo.client.notifications.NotificationManager
import com.valsavo.client.repositories.PushRepository
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.workers.PushUpdaterWorker
import com.valsavo.client.workers.PushyRegisterWorker

import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import org.json.JSONObject

class PushInteractor {
    companion object {
        /**
         * 15 minutes, in seconds. It serves as both the initial delay and the linear backoff step
         * for registration retries.
         */
        private const val PUSH_REGISTRATOR_RETRY_PERIOD_SEC = 15L * 60L

        const val PUSH_UPDATER_WORK_NAME = "pushWorkUpdaterName"
        const val PUSHY_REGISTRATOR_WORK_NAME = "pushRegistratorWork"

        const val URL_TO_OPEN_KEY = "urlToOpen"
    }

    fun receivedPushyMessage(intent: Intent) {
        Log.d("PushyMessaging", "received remote message")

        // The !! throws if the intent carries no extras.
        val extras = intent.extras!!

        val data = mutableMapOf<String, String>()
        for (key in extras.keySet()) {
            // Every value is converted with toString, so a null extra is stored as the text
            // "null".
            data[key] = extras[key].toString()
        }

        NotificationManager.getInstance().updateEvent(data, System.currentTimeMillis())
    }

    fun receivedFirebaseMessage(remoteMessage: RemoteMessage) {
        Log.d("FirebaseMessaging", "received remote message")

        if(remoteMessage.data == null)
            return

        // The checks run in order. A message with both urlToOpen and ext is handled only as a URL
        // push.
        if (remoteMessage.data.containsKey(URL_TO_OPEN_KEY)) {
            processUrlPush(remoteMessage)
        } else if (remoteMessage.data["ext"] != null) {
            parseCCRemoteMessage(JSONObject(remoteMessage.data as Map<*, *>))
        } else if (remoteMessage.data["type"] != null) {
            NotificationManager.getInstance().updateEvent(remoteMessage.data, remoteMessage.sentTime)
        }
    }

    private fun processUrlPush(remoteMessage: RemoteMessage) {
        // A data-only message with a URL shows nothing, because the notification part supplies the
        // title and body.
        val notif = remoteMessage.notification ?: return
        val data = remoteMessage.data ?: return

        if (data[URL_TO_OPEN_KEY].isNullOrEmpty())
            return

        val url: String = remoteMessage.data[URL_TO_OPEN_KEY]!!
        val intent = createIntent(url)

        val pendingIntent = PendingIntent.getActivity(ValsavoApplication.mContext, 0,
            intent, PendingIntent.FLAG_ONE_SHOT)

        val defaultSoundUri: Uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder: NotificationCompat.Builder = NotificationCompat.Builder(
            ValsavoApplication.mContext, "Valsavo")
            .setSmallIcon(R.mipmap.android_notification_icon)
            .setContentTitle(notif.title)
            .setContentText(notif.body)
            .setSound(defaultSoundUri)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)

        val notificationManager = ValsavoApplication.mContext.getSystemService(Context.NOTIFICATION_SERVICE) as android.app.NotificationManager

        // The id is fixed, so a new URL push replaces an earlier one that is still shown.
        val notificationId = 4234
        notificationManager.notify(notificationId, notificationBuilder.build())
    }

    private fun parseCCRemoteMessage(data: JSONObject) {
        val ext = data.getString("ext")
        // getString throws JSONException when aps is missing. Nothing in this method catches it.
        val aps = data.getString("aps")
        val houseName = data.optString("house_name", "")

        if (aps != null && ext != null) {
            val apsJSON = JSONObject(aps)
            val extJSON = JSONObject(ext)

            parseCCNotification(extJSON, apsJSON, houseName)
        }
    }

    private fun parseCCNotification(extJSON: JSONObject, apsJSON: JSONObject, houseName: String) {
        try {
            val id: String = extJSON.getString("id_controller")
            val pushId: Long = extJSON.getLong("push_id")
            val time: Long = extJSON.getLong("time")
            val message: String = apsJSON.getString("alert")
            // When push_uuid is absent, the pushId converted to text is used instead.
            val pushUuid: String = extJSON.optString("push_uuid", "" + pushId.toString())
            val type: String = extJSON.optString("type")
            val value: String = extJSON.optString("value")
            val deviceId: String = extJSON.optString("id_device")
            val snapshotUrl: String = extJSON.optString("snapshot_url")

            val event = Notification(id, pushId, time, message, type, value, deviceId, snapshotUrl, pushUuid)

            // In the background the event is shown as a system notification. It is also added
            // through addPush only when LifecycleHandler.getStarted() is positive. In the
            // foreground it is only added.
            if(LifecycleHandler.isApplicationInBackground()) {
                NotificationManager.getInstance().showValsavoNotification(event, houseName)

                if (LifecycleHandler.getStarted() > 0)
                    NotificationManager.getInstance().addPush(event, houseName)
            } else {
                NotificationManager.getInstance().addPush(event, houseName)
            }
        } catch (e: Exception) {
            // Any failure, such as a missing required field or a non-numeric push_id, drops the
            // event after logging.
            e.printStackTrace()
        }
    }

    fun refreshToken() {
        // updateTokenIfNeed calls PushRepository.updateState() before reading state, so the 2 set
        // here is what it starts from. It is not necessarily the value it acts on.
        PushRepository.state = 2
        updateTokenIfNeed()
    }

    fun registerPushyUserIfNeed() {
        PushRepository.registerPushyUserIfNeed()
            .subscribeOn(Schedulers.io())
            .subscribe({}, {
                // Success needs no action. On error, a registration worker is scheduled to run
                // once the network is connected.
                AndroidUtils.log(it)
                val pushRegistratorWork = OneTimeWorkRequestBuilder<PushyRegisterWorker>()
                    .setConstraints(Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build())
                    .setInitialDelay(PUSH_REGISTRATOR_RETRY_PERIOD_SEC, TimeUnit.SECONDS)
                    .setBackoffCriteria(BackoffPolicy.LINEAR, PUSH_REGISTRATOR_RETRY_PERIOD_SEC, TimeUnit.SECONDS)
                    .build()
                // REPLACE means repeated failures leave one pending retry instead of piling up
                // requests.
                WorkManager.getInstance().enqueueUniqueWork(PUSHY_REGISTRATOR_WORK_NAME, ExistingWorkPolicy.REPLACE, pushRegistratorWork)
            })
    }

    fun updateTokenIfNeed() {
        PushRepository.updateState()

        // State 2 maps to work type 1 and state 4 to work type 2. Any other state enqueues
        // nothing.
        val workRequest = when(PushRepository.state) {
            2 -> createWorkRequest(1)
            4 -> createWorkRequest(2)
            else -> null
        } ?: return

        WorkManager.getInstance().enqueueUniqueWork(PUSH_UPDATER_WORK_NAME, ExistingWorkPolicy.REPLACE, workRequest)
    }

    private fun createWorkRequest(workType: Int): OneTimeWorkRequest = OneTimeWorkRequestBuilder<PushUpdaterWorker>()
        .setInputData(Data.Builder().also { builder -> builder.putInt("workTypeKey", workType) }.build())
        .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
        .build()

    fun openUrl(context: Context, url: String) {
        // Invalid URLs are ignored silently, with no activity started.
        if(!URLUtil.isValidUrl(url))
            return

        context.startActivity(createIntent(url))
    }

    private fun createIntent(url: String) = Intent(Intent.ACTION_VIEW).apply {
        data = Uri.parse(url)
        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }
}
