/*
 * Builds and posts the system notifications for doorbell calls: an incoming-call alert with an
 * answer action, and follow-up notices for a call that was cancelled, accepted, or missed. Each
 * builder creates its notification channel before building, and the channel id is derived from the
 * current melody and vibration settings. The incoming alert is posted under ID_NOTIFICATION_CALL.
 * The three follow-up notices share ID_NOTIFICATION_MISSED_CALL, so each replaces the previous
 * one. Dismissing a notification sends FenrofenCallNotificationService a "push_type" extra, and
 * tapping opens either the doorbell proxy activity or the main screen on a chosen tab.
 */
package com.valsavo.client.modules.cameras.fenrofen.call.callmanager

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import androidx.core.content.FileProvider
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.database.sip.data.FenrofenCall
import com.valsavo.client.modules.cameras.fenrofen.call.DoorbellCallProxyFenrofenActivity
import com.valsavo.client.modules.iot.calls.CallUserSettings
import com.valsavo.client.modules.iot.calls.MissingCallRepository
import com.valsavo.client.modules.iot.calls.TelephonyCallInteractor
import com.valsavo.client.modules.main_screens.main_activity.MainActivity
import com.valsavo.client.strings.R.string as strings
import com.valsavo.client.utils.fileProvider
import com.valsavo.client.utils.getResizedBitmap
import com.valsavo.client.utils.coroutines.loadBitmap
import java.io.File
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.inject
import timber.log.Timber

object NotificationFenrofenRepository {
    /**
     * Shared by the cancelled, accepted and missed notices, so posting any of them replaces
     * whichever one is already shown.
     */
    private const val ID_NOTIFICATION_MISSED_CALL = 100001

    /**
     * Used as the notification id, as the request code of the answer PendingIntent and as the
     * "notification" extra, and searched for by isActiveCallNotif.
     */
    const val ID_NOTIFICATION_CALL = 100000

    private val notificationManager: NotificationManager by Di.inject<NotificationManager>()
    private val telephonyCallInteractor: TelephonyCallInteractor by Di.inject<TelephonyCallInteractor>()

    private fun getCallChannelId(): String {
        return CallUserSettings.settingCallMelodyUri + "_" + CallUserSettings.settingCallVibration
    }

    /**
     * Request code ID_NOTIFICATION_CALL with FLAG_UPDATE_CURRENT means each new call reuses one
     * PendingIntent and overwrites its extras. FLAG_IMMUTABLE keeps the intent usable on Android
     * versions that require a mutability flag.
     */
    private fun createDoorbellPendingIntent(context: Context, call: FenrofenCall): PendingIntent {
        Timber.tag("[PUSH]").d("NotificationFenrofenRepository DoorbellCallProxyFenrofenActivity")
        val intent = Intent(context, DoorbellCallProxyFenrofenActivity::class.java).apply {
            putExtra("naturalId", call.natural_id)
            putExtra("house", call.house_id_v5)
            putExtra("notification", ID_NOTIFICATION_CALL)
            // Needed because the activity is started from a notification rather than from another
            // activity.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        return PendingIntent.getActivity(
            context,
            ID_NOTIFICATION_CALL,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    /**
     * Same naming scheme as getCallChannelId, but built from the missed-call settings.
     */
    private fun getMissedChannelId(): String =
        CallUserSettings.settingMissedMelodyUri + "_" + CallUserSettings.settingMissedVibration

    /**
     * Asks whether the process identified by Binder's calling pid and uid may read the uri.
     * Outside an IPC call, those are this app's own ids. A null uri returns false, which sends
     * callers to their fallback sound.
     */
    private fun isUriAccessible(uri: Uri?): Boolean {
        if (uri == null) return false
        val context = ValsavoApplication.getContext()
        val code = context.checkUriPermission(
            uri, null, null,
            Binder.getCallingPid(), Binder.getCallingUid(), Intent.FLAG_GRANT_READ_URI_PERMISSION
        )
        return code == PackageManager.PERMISSION_GRANTED
    }

    private fun toShareableUri(path: String): Uri? {
        return kotlin.runCatching {
            val fixed = path.replace("file://", "")
            // Falls back to the raw path when the file provider cannot share it
            try {
                FileProvider.getUriForFile(
                    ValsavoApplication.getContext(),
                    fileProvider,
                    File(fixed)
                )
            } catch (e: Exception) {
                Uri.parse(path)
            }
        }.getOrNull()
    }

    /**
     * Re-posts only while the incoming-call notification is still showing, so a late photo never
     * brings back an alert the user already dismissed or that timed out. The re-post uses the same
     * id, so it replaces the current alert in place.
     */
    fun updateImageForActiveCall(call: FenrofenCall) {
        if (isActiveCallNotif)
            showFenrofenCallNotification(call)
    }

    //region Notification builders
    /**
     * Shows fenrofen call incoming notification.
     */
    fun showFenrofenCallNotification(call: FenrofenCall) {
        val context = ValsavoApplication.getContext()

        // Delete intent sent when the user swipes the alert away. It carries the whole call as a
        // parcel so the service knows which call was dismissed. FLAG_ONE_SHOT lets it fire only
        // once.
        val disconnectIntent =
            PendingIntent.getService(
                context,
                1,
                Intent(context, FenrofenCallNotificationService::class.java).apply {
                    val extras = Bundle().apply {
                        putString("push_type", "type_incoming_call")
                        putParcelable("push_call", call)
                    }
                    putExtras(extras)
                },
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

        // One PendingIntent serves as the tap action, the answer button and the full-screen
        // intent.
        val answerIntent = createDoorbellPendingIntent(context, call)

        // The channel must exist before notify() on Android O and later, or the notification is
        // not shown.
        createCallNotificationChannel()
        // PRIORITY_MAX and the lights apply before Android O, where there are no channels.
        // setTimeoutAfter removes the alert after 60000 ms, which is one minute.
        val notificationBuilder: NotificationCompat.Builder =
            NotificationCompat.Builder(context, getCallChannelId())
                .setSmallIcon(R.mipmap.android_notification_icon)
                .setContentTitle(call.house_name)
                .setContentText("${call.device_name}: ${context.getString(strings.incoming_call)}")
                .setContentIntent(answerIntent)
                .setLights(Color.BLUE, 300, 1000)
                .setStyle(
                    NotificationCompat.BigTextStyle().bigText(
                        "${call.device_name}: ${context.getString(strings.incoming_call)}"
                    )
                ).addAction(
                    R.drawable.ic_call_grey_300_24dp_push,
                    context.getString(strings.title_incoming_call_answer),
                    answerIntent
                ).setPriority(NotificationCompat.PRIORITY_MAX)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setCategory(NotificationCompat.CATEGORY_ALARM)
                .setDeleteIntent(disconnectIntent)
                .setAutoCancel(true).setTimeoutAfter(60000)

        // While a phone call is in progress, the alert stays a heads-up notification instead of
        // launching a full-screen activity over the phone call.
        if (!telephonyCallInteractor.hasActiveTelephonyCall) {
            notificationBuilder.setFullScreenIntent(answerIntent, true)
        }
        // When a photo exists, BigPictureStyle replaces the BigTextStyle set above. Clearing
        // bigLargeIcon keeps the photo from appearing twice in the expanded view.
        if (call.photo != null) {
            notificationBuilder.setLargeIcon(call.photo)
            val bigPictureStyle = NotificationCompat.BigPictureStyle()
                .bigPicture(call.photo?.let { getResizedBitmap(it, 1440) })
                .setSummaryText("${call.device_name}: ${context.getString(strings.incoming_call)}")
            bigPictureStyle.bigLargeIcon(null as Bitmap?)
            notificationBuilder.setStyle(bigPictureStyle)
        }

        // The builder sound matters only before Android O, where channels do not exist. If the
        // melody cannot be read, the system default ringtone plays instead.
        val sound = toShareableUri(CallUserSettings.settingCallMelodyUri)
        if (isUriAccessible(sound)) notificationBuilder.setSound(sound)
        else
            notificationBuilder.setSound(
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)
            )

        notificationBuilder.setDefaults(Notification.DEFAULT_VIBRATE)

        notificationBuilder.setVibrate(LongArray(0))

        val notification: Notification = notificationBuilder.build()
        // FLAG_INSISTENT makes the sound repeat until the notification is cancelled or dismissed.
        // The flags are added to the built Notification, after the builder has set its own.
        notification.flags = notification.flags or Notification.FLAG_AUTO_CANCEL or Notification.FLAG_INSISTENT or Notification.FLAG_HIGH_PRIORITY

        Timber.tag("[FenrofenCall]")
            .d("notificationManager.notify(ID_NOTIFICATION_CALL, notification) msgID - ${call.msgID}")
        // Reusing the same id replaces any incoming-call alert already shown, so at most one is
        // visible.
        notificationManager.notify(ID_NOTIFICATION_CALL, notification)
        Timber.tag("[FenrofenCall]")
            .d("notificationManager.notify(ID_NOTIFICATION_CALL, notification) msgID - ${call.msgID} ok")
    }

    /**
     * Deletes and recreates the channel on every incoming call, so the name, description,
     * vibration and sound are set again from the current strings and settings.
     */
    private fun createCallNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.deleteNotificationChannel(getCallChannelId())

            // USAGE_NOTIFICATION_RINGTONE routes the channel sound through the ringtone volume
            // rather than the notification volume.
            val audioAttributes: AudioAttributes = AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE).build()

            val importance = NotificationManager.IMPORTANCE_HIGH

            val channel = NotificationChannel(
                getCallChannelId(),
                ValsavoApplication.getContext().getString(strings.intercom_call),
                importance
            )
            channel.lightColor = Color.CYAN
            channel.enableLights(true)
            channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            channel.enableVibration(CallUserSettings.settingCallVibration)
            channel.description =
                ValsavoApplication.getContext()
                    .getString(strings.title_incoming_call_intercom_call_channel_description)
            // The channel takes the raw melody string parsed as a uri, not the FileProvider uri
            // that the builder uses.
            channel.setSound(
                Uri.parse(CallUserSettings.settingCallMelodyUri),
                audioAttributes
            )
            notificationManager.createNotificationChannel(channel)
        }
    }

    /**
     * Suspends because loadBitmap may fetch the snapshot. The notice is then posted on the Main
     * dispatcher.
     */
    suspend fun showFenrofenCallCancelledNotification(call: FenrofenCall) {
        val context = ValsavoApplication.getContext()
        createMissedCallNotificationChannel()

        // The cancelled, accepted and missed notices all use request code 5 with an equal service
        // intent. Android ignores extras when matching PendingIntents, so the three resolve to the
        // same PendingIntent.
        val disconnectIntent =
            PendingIntent.getService(
                context,
                5,
                Intent(context, FenrofenCallNotificationService::class.java).apply {
                    val extras = Bundle().apply {
                        putString("push_type", "type_missed_call")
                    }
                    putExtras(extras)
                },
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
            )

        // Opens the main screen for the call's house on tab 3. CLEAR_TOP drops any activities
        // stacked above an existing MainActivity.
        val intent = Intent(context, MainActivity::class.java).apply {
            putExtra("house", call.house_id_v5)
            putExtra("TAB_TO_OPEN", 3)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        // Request code 6 with FLAG_UPDATE_CURRENT lets the most recent house id overwrite the
        // extras of the shared PendingIntent.
        val pendingIntent = PendingIntent.getActivity(
            context,
            6,
            intent,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val notificationBuilder: NotificationCompat.Builder =
            NotificationCompat.Builder(context, getMissedChannelId())
                .setSmallIcon(R.mipmap.android_notification_icon)
                .setContentTitle(call.house_name)
                .setContentIntent(pendingIntent)
                .setContentText("${call.device_name}: ${context.getString(strings.incoming_call_cancelled_by)}")
                .setDeleteIntent(disconnectIntent)
                .setAutoCancel(true)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)

        // A custom sound is set only before Android O. On newer versions the missed channel's own
        // sound plays.
        val sound = toShareableUri(CallUserSettings.settingMissedMelodyUri)
        if (isUriAccessible(sound) && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            notificationBuilder.setSound(sound)
        }

        // The photo in the call object is preferred. Without one, the snapshot is loaded from
        // snapshot_url. If both are null, the notice has no picture.
        val icon = call.photo ?: loadBitmap(call.snapshot_url)
        icon?.let {
            notificationBuilder.setLargeIcon(it)

            val bigPictureStyle = NotificationCompat.BigPictureStyle()
                .bigPicture(getResizedBitmap(it, 1440))
            bigPictureStyle.bigLargeIcon(null as Bitmap?)
            notificationBuilder.setStyle(bigPictureStyle)
        }

        // Vibration defaults apply only before Android O. On newer versions the channel's
        // enableVibration setting decides.
        if (CallUserSettings.settingMissedVibration && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            notificationBuilder.setDefaults(CallUserSettings.missedVibrateSetting())
        }
        val notification: Notification = notificationBuilder.build()
        withContext(Dispatchers.Main) {
            notificationManager
                .notify(ID_NOTIFICATION_MISSED_CALL, notification)
        }
    }

    /**
     * Matches the cancelled notice except for the text. It posts under the same id, so it replaces
     * a cancelled or missed notice that is already shown.
     */
    suspend fun showFenrofenCallAcceptedNotification(call: FenrofenCall) {
        val context = ValsavoApplication.getContext()
        createMissedCallNotificationChannel()

        val disconnectIntent =
            PendingIntent.getService(
                context,
                5,
                Intent(context, FenrofenCallNotificationService::class.java).apply {
                    val extras = Bundle().apply {
                        putString("push_type", "type_missed_call")
                    }
                    putExtras(extras)
                },
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
            )

        val intent = Intent(context, MainActivity::class.java).apply {
            putExtra("house", call.house_id_v5)
            putExtra("TAB_TO_OPEN", 3)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        val pendingIntent = PendingIntent.getActivity(
            context,
            6,
            intent,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val notificationBuilder: NotificationCompat.Builder =
            NotificationCompat.Builder(context, getMissedChannelId())
                .setSmallIcon(R.mipmap.android_notification_icon)
                .setContentTitle(call.house_name)
                .setContentIntent(pendingIntent)
                .setContentText("${call.device_name}: ${context.getString(strings.incoming_call_accepted_by)}")
                .setDeleteIntent(disconnectIntent)
                .setAutoCancel(true)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)

        val uriSound = toShareableUri(CallUserSettings.settingMissedMelodyUri)
        if (isUriAccessible(uriSound) && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            notificationBuilder.setSound(uriSound)
        }

        val icon = call.photo ?: loadBitmap(call.snapshot_url)
        icon?.let {
            notificationBuilder.setLargeIcon(it)
            val bigPictureStyle = NotificationCompat.BigPictureStyle()
                .bigPicture(getResizedBitmap(it, 1440))
            bigPictureStyle.bigLargeIcon(null as Bitmap?)
            notificationBuilder.setStyle(bigPictureStyle)
        }

        if (CallUserSettings.settingMissedVibration && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            notificationBuilder.setDefaults(CallUserSettings.missedVibrateSetting())
        }
        val notification: Notification = notificationBuilder.build()
        withContext(Dispatchers.Main) {
            notificationManager
                .notify(ID_NOTIFICATION_MISSED_CALL, notification)
        }
    }

    /**
     * The counter is incremented before the setting check, so calls are counted even when
     * missed-call notifications are turned off. A null house name falls back to the app name. A
     * null device name leaves the text starting with ": ".
     */
    fun showMissedNotification(
        photo: Bitmap?,
        houseName: String?,
        houseIdV5: String?,
        deviceName: String?
    ) {
        createMissedCallNotificationChannel()

        MissingCallRepository.missedCallsCount++

        if (CallUserSettings.settingMissedNotification) {
            val context = ValsavoApplication.getContext()

            // Same request code and service intent as in the cancelled and accepted notices, so
            // all three share one delete PendingIntent.
            val disconnectIntent =
                PendingIntent.getService(
                    context,
                    5,
                    Intent(
                        context,
                        FenrofenCallNotificationService::class.java
                    ).apply {
                        val extras = Bundle().apply {
                            putString(
                                "push_type",
                                "type_missed_call"
                            )
                        }
                        putExtras(extras)
                    },
                    PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
                )

            val intent = Intent(context, MainActivity::class.java).apply {
                putExtra("house", houseIdV5)
                putExtra("TAB_TO_OPEN", 3)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }

            val pendingIntent = PendingIntent.getActivity(
                context,
                6,
                intent,
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            val notificationBuilder: NotificationCompat.Builder =
                NotificationCompat.Builder(context, getMissedChannelId())
                    .setSmallIcon(R.mipmap.android_notification_icon)
                    .setContentTitle(houseName ?: ValsavoApplication.getAppName(context))
                    .setContentText(
                        (deviceName ?: "") + ": " + context.getString(strings.title_incoming_call_missed_call)
                    )
                    .setContentIntent(pendingIntent)
                    .setDeleteIntent(disconnectIntent)
                    .setAutoCancel(true)
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)

            val sound = toShareableUri(CallUserSettings.settingMissedMelodyUri)
            if (isUriAccessible(sound) && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                notificationBuilder.setSound(sound)
            }

            photo?.let {
                notificationBuilder.setLargeIcon(it)
                val bigPictureStyle = NotificationCompat.BigPictureStyle()
                    .bigPicture(getResizedBitmap(it, 1440))
                bigPictureStyle.bigLargeIcon(null as Bitmap?)
                notificationBuilder.setStyle(bigPictureStyle)
            }

            // Once two or more calls have been missed, the single-call text is replaced with the
            // plural string formatted with the count. For example, a count of 3 is passed to
            // String.format. Locale.US keeps the digits in ASCII whatever the device language.
            if (MissingCallRepository.missedCallsCount > 1) {
                val str = context.getString(strings.title_incoming_call_missed_calls)
                notificationBuilder.setContentText(
                    "${deviceName ?: ""}: ${
                        String.format(
                            Locale.US,
                            str,
                            MissingCallRepository.missedCallsCount
                        )
                    }"
                )
            }

            // As in the other notices, vibration defaults apply only before Android O.
            if (CallUserSettings.settingMissedVibration && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                notificationBuilder.setDefaults(CallUserSettings.missedVibrateSetting())
            }

            val notification: Notification = notificationBuilder.build()
            // Unlike the suspend builders, this one posts on whatever thread called it.
            notificationManager
                .notify(ID_NOTIFICATION_MISSED_CALL, notification)
        }
    }
    //endregion

    private fun createMissedCallNotificationChannel() {
        // Recreated on every missed, cancelled or accepted notice, so the channel's name,
        // description, vibration and sound follow the current settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.deleteNotificationChannel(getMissedChannelId())

            val importance = NotificationManager.IMPORTANCE_HIGH
            val channel = NotificationChannel(
                getMissedChannelId(),
                ValsavoApplication.getContext()
                    .getString(strings.title_incoming_call_missed_call_channel_name),
                importance
            )
            channel.lightColor = Color.CYAN
            channel.enableLights(true)
            channel.enableVibration(CallUserSettings.settingMissedVibration)
            channel.description =
                ValsavoApplication.getContext()
                    .getString(strings.title_incoming_call_missed_call_channel_description)

            // Passes the attributes the freshly built channel already holds, so only the sound uri
            // changes, not the attributes.
            channel.setSound(
                Uri.parse(CallUserSettings.settingMissedMelodyUri),
                channel.audioAttributes
            )
            notificationManager.createNotificationChannel(channel)
        }
    }

    //region Notification utils
    fun areNotificationsEnabled(): Boolean {
        // Before Android N there is no API to query this, so notifications are reported as
        // enabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return notificationManager.areNotificationsEnabled()
        }
        return true
    }

    fun cancelNotificationWithId(id: Int) {
        // Any exception thrown by cancel is swallowed, so callers never fail when cancelling.
        runCatching {
            notificationManager.cancel(id)
        }
    }

    /**
     * Scans the posted notifications for the incoming-call id. Before Android M,
     * activeNotifications does not exist, so this is false and updateImageForActiveCall never
     * re-posts on those versions.
     */
    val isActiveCallNotif: Boolean
        get() =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val notifications = notificationManager.activeNotifications
                val isActive = notifications.any {
                    it.id == ID_NOTIFICATION_CALL
                }
                isActive
            } else false

    val isNotificationChannelEnabled: Boolean
        get() {
            val res: Boolean
            // On Android O and later, a call channel that has not been created yet counts as
            // enabled. An existing channel counts as enabled unless the user set its importance to
            // NONE.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                res = if (!TextUtils.isEmpty(getCallChannelId())) {
                    val notificationChannel =
                        notificationManager.getNotificationChannel(getCallChannelId()) ?: return true
                    notificationChannel.importance != NotificationManager.IMPORTANCE_NONE
                } else false
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                res = notificationManager.areNotificationsEnabled()
            } else {
                res = true
            }
            return res
        }
    //endregion
}
