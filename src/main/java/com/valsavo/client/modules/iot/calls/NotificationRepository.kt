/*
 * Builds and posts the Android notifications for intercom calls: the incoming-call alert, the
 * quiet in-call foreground notification and the missed-call notice. Channel ids come from the
 * user's melody and vibration settings in CallUserSettings. Each show path first deletes and
 * re-creates its channel, because on API 26+ a channel's sound and vibration are fixed once it is
 * created. The public showCallNotification(SipCall) builds the PendingIntents for dismiss,
 * full-screen, accept and open-door, then passes them to the private overload, which posts under
 * ID_NOTIFICATION_CALL. System services are resolved lazily from Di on first use, and below API 26
 * sound and vibration are set on the notification itself.
 */
package com.valsavo.client.modules.iot.calls

import android.app.KeyguardManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.media.AudioAttributes
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.os.PowerManager
import androidx.core.app.NotificationCompat
import androidx.core.content.FileProvider
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.ValsavoApplication.Companion.context
import com.valsavo.client.database.sip.data.SipCall
import com.valsavo.client.modules.iot.calls.call.CallActivity
import com.valsavo.client.modules.iot.intercoms.CloseCallIntentService
import com.valsavo.client.modules.main_screens.main_activity.MainActivity
import com.valsavo.client.strings.R as StringsR
import com.valsavo.client.utils.fileProvider
import com.valsavo.client.utils.getResizedBitmap
import org.koin.core.component.inject
import timber.log.Timber
import java.io.File
import java.util.Locale

object NotificationRepository {

    /**
     * Fixed id for the incoming-call alert, so posting again replaces the previous alert; it is
     * public so other code can pass it to cancelNotificationWithId.
     */
    const val ID_NOTIFICATION_CALL = 100000
    /**
     * All missed calls share this id, so each new one replaces the earlier notice, and the text
     * carries the running count instead.
     */
    private const val ID_NOTIFICATION_MISSED_CALL = 100001
    private const val CHANNEL_ID_CONNECTION_STATUS = "channel_id_connection_status"

    /**
     * Lazy holders resolved from Di on first access; the getters below read them so nothing is
     * looked up until a notification is needed.
     */
    private val powerManagerLazy: Lazy<PowerManager> = Di.inject()
    private val keyguardManagerLazy: Lazy<KeyguardManager> = Di.inject()
    private val telephonyCallInteractorLazy: Lazy<TelephonyCallInteractor> = Di.inject()
    private val notificationManagerLazy: Lazy<NotificationManager> = Di.inject()

    /**
     * Only the incoming-call builder reads this, and only when vibration is off, so there it
     * always yields 0.
     */
    private val vibrationFlags: Int
        get() = if (!CallUserSettings.settingCallVibration) {
            0
        } else NotificationCompat.DEFAULT_VIBRATE

    /**
     * Yields the melody URI followed by "_true" or "_false". Changing either setting produces a
     * new id and therefore a new channel, which is how a new sound or vibration choice reaches
     * devices where a channel's sound can't be changed.
     */
    private val callChannelId: String
        get() = CallUserSettings.settingCallMelodyUri + "_" +
                CallUserSettings.settingCallVibration

    private val notificationManager: NotificationManager
        get() = notificationManagerLazy.value

    private val missedCallChannelId: String
        get() = CallUserSettings.settingMissedMelodyUri + "_" +
                CallUserSettings.settingMissedVibration

    private val keyguardManager: KeyguardManager
        get() = keyguardManagerLazy.value

    private val powerManager: PowerManager
        get() = powerManagerLazy.value

    private val telephonyCallInteractor: TelephonyCallInteractor
        get() = telephonyCallInteractorLazy.value

    /**
     * On API 26+ this checks the current call channel. A channel not created yet returns null, and
     * null importance is not IMPORTANCE_NONE, so that case counts as enabled. API 24–25 uses the
     * app-wide switch, and older versions are assumed enabled.
     */
    val isNotificationChannelEnabled: Boolean
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (callChannelId.isNotEmpty()) {
                val callChannel = notificationManager
                        .getNotificationChannel(callChannelId)
                callChannel?.importance != NotificationManager.IMPORTANCE_NONE
            } else {
                false
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            notificationManager.areNotificationsEnabled()
        } else {
            true
        }

    /**
     * Does nothing below API 26, where the sound is set per notification instead.
     */
    private fun createCallChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val mNotificationManager = notificationManager
            // Creating a channel with an existing id can't change its sound or vibration, so the
            // old channel is deleted first to make the current settings apply.
            mNotificationManager.deleteNotificationChannel(callChannelId)
            // Marks the channel sound as a ringtone rather than an ordinary notification sound.
            val audioAttributes = AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                    .build()

            val mChannel = NotificationChannel(
                    callChannelId,
                    context.getString(StringsR.string.intercom_call),
                    NotificationManager.IMPORTANCE_HIGH).apply {
                lightColor = Color.CYAN
                enableLights(true)
                enableVibration(CallUserSettings.settingCallVibration)
                description = context
                        .getString(StringsR.string.title_incoming_call_intercom_call_channel_description)
                setSound(Uri.parse(CallUserSettings.settingCallMelodyUri), audioAttributes)
            }

            mNotificationManager.createNotificationChannel(mChannel)
        }
    }

    /**
     * Same delete-then-create pattern as createCallChannel, keyed by the missed-call melody and
     * vibration settings.
     */
    private fun createMissedCallChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.deleteNotificationChannel(missedCallChannelId)

            val mChannel = NotificationChannel(
                    missedCallChannelId,
                    context
                            .getString(StringsR.string.title_incoming_call_missed_call_channel_name),
                    NotificationManager.IMPORTANCE_HIGH).apply {
                lightColor = Color.CYAN
                enableLights(true)
                enableVibration(CallUserSettings.settingMissedVibration)
                description = context
                        .getString(StringsR.string.title_incoming_call_missed_call_channel_description)
                setSound(Uri.parse(CallUserSettings.settingMissedMelodyUri), audioAttributes)
            }

            notificationManager.createNotificationChannel(mChannel)
        }
    }

    /**
     * Same check as the API 24 branch of isNotificationChannelEnabled, without looking at any
     * channel.
     */
    fun areNotificationsEnabled(): Boolean {
        return if (Build.VERSION.SDK_INT >= 24) {
            notificationManager.areNotificationsEnabled()
        } else {
            true
        }
    }

    fun cancelNotificationWithId(notificationId: Int) {
        notificationManager.cancel(notificationId)
    }

    /**
     * Returns null below API 26, so callers must handle a missing notification.
     */
    fun foregroundInCall(): Notification? {
        val notificationText = context
                .getString(StringsR.string.title_incoming_call_in_call)
        return buildInCallNotification(notificationText)

    }

    /**
     * The connection-status channel uses low importance and the notification uses
     * PRIORITY_MIN, so an ongoing call shows up quietly. Re-creating an existing channel id only
     * updates its name and description.
     */
    private fun buildInCallNotification(notificationText: String): Notification? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Refreshes the ringing channel as a side effect; the returned notification itself
            // posts to the connection-status channel.
            createCallChannel()
            val intent = Intent(ValsavoApplication.context, CloseCallIntentService::class.java)
            // Request code 7 keeps this service PendingIntent apart from the others in this object
            // (1, 2 and 5); the Close action starts CloseCallIntentService.
            val closeCallIntent = PendingIntent.getService(ValsavoApplication.context, 7, intent,
                    PendingIntent.FLAG_IMMUTABLE)

            val challenger = NotificationChannel(
                    CHANNEL_ID_CONNECTION_STATUS,
                    ValsavoApplication.context
                            .getString(StringsR.string.title_incoming_call_channel_name_connection_status),
                    NotificationManager.IMPORTANCE_LOW)

            challenger.enableVibration(CallUserSettings.settingCallVibration)
            notificationManager.createNotificationChannel(challenger)

            val intentCall = Intent(ValsavoApplication.context, CallActivity::class.java)
            intentCall.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // Tapping the body reopens CallActivity. Request code 3 differs from the other
            // activity PendingIntents here (0, 1 and 6).
            val contentIntent = PendingIntent.getActivity(ValsavoApplication.context, 3, intentCall, PendingIntent.FLAG_IMMUTABLE)

            return NotificationCompat.Builder(ValsavoApplication.context, CHANNEL_ID_CONNECTION_STATUS)
                    .setSmallIcon(R.mipmap.android_notification_icon)
                    .setPriority(NotificationCompat.PRIORITY_MIN).setContentIntent(contentIntent)
                    .addAction(R.drawable.close_2,
                            ValsavoApplication.context.getString(StringsR.string.title_incoming_call_close), closeCallIntent)
                    .setContentTitle(notificationText)
                    .build()
        }
        return null

    }

    /**
     * Posts or replaces the single missed-call notice for a house; photo and houseIdV5 may both be
     * null.
     */
    fun showMissedNotification(photo: Bitmap?, houseIdV5: String?) {
        createMissedCallChannel()
        // The count is raised before the settings check, so calls are still counted while
        // missed-call notifications are turned off.
        MissingCallRepository.missedCallsCount++
        if (!CallUserSettings.settingMissedNotification) {
            return
        }

        // On dismissal, CallNotificationService receives push_type "type_missed_call".
        // FLAG_ONE_SHOT lets this PendingIntent fire only once.
        val pendingDeleteIntent = PendingIntent.getService(context, 5, Intent(context,
                CallNotificationService::class.java).putExtra("push_type", "type_missed_call"),
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)
        // Opens MainActivity on tab 3 for the given house; CLEAR_TOP brings an existing instance
        // forward instead of stacking a new one.
        val notifyIntent = Intent(context, MainActivity::class.java).
                                                                            putExtra("house", houseIdV5)
                .putExtra("TAB_TO_OPEN", 3)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
        val notifyPendingIntent = PendingIntent.getActivity(
                context, 6, notifyIntent,
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        val builder = NotificationCompat.Builder(context, missedCallChannelId).apply {
            setSmallIcon(R.mipmap.android_notification_icon)
            setContentTitle(ValsavoApplication.getAppName(context))
            setContentIntent(notifyPendingIntent)
            setContentText(context.getString(StringsR.string.title_incoming_call_missed_call))
            setDeleteIntent(pendingDeleteIntent)
            setAutoCancel(true)
            setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        }


        // Sound set on the builder only matters below API 26; newer versions use the channel's
        // sound.
        val sharableUri = toSharableUri(CallUserSettings.settingMissedMelodyUri)
        if (hasUriPermission(sharableUri) && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            builder.setSound(sharableUri)
        }

        // With a photo, it becomes the large icon and an expanded picture scaled by
        // getResizedBitmap(1440); bigLargeIcon(null) hides the large icon when expanded. Without a
        // photo, a big-text style titled with the app name is used.
        photo?.let {
            builder.setLargeIcon(it)
                    .setStyle(NotificationCompat.BigPictureStyle()
                            .bigPicture(it.getResizedBitmap(1440)).bigLargeIcon(null as Bitmap?))
        } ?: kotlin.run {
            builder.setStyle(NotificationCompat.BigTextStyle().setBigContentTitle(ValsavoApplication.getAppName(context)))
        }

        // The first miss keeps the singular text. From the second on, the plural string is
        // formatted with the count, e.g. 3 missed calls gives the plural text with 3, using US
        // locale so the digits stay ASCII.
        if (MissingCallRepository.missedCallsCount > 1) {
            val notificationText = String.format(Locale.US, context
                    .getString(StringsR.string.title_incoming_call_missed_calls), MissingCallRepository.missedCallsCount)
            builder.setContentText(notificationText)
        }

        // Below API 26 only, since the channel handles vibration on newer versions.
        if (CallUserSettings.settingMissedVibration && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            builder.setDefaults(CallUserSettings.missedVibrateSetting())
        }

        notificationManager.notify(ID_NOTIFICATION_MISSED_CALL, builder.build())
    }

    // Files outside the FileProvider paths fall back to the raw URI
    private fun toSharableUri(path: String): Uri? {
        try {
            val replace = path.replace("file://", "")
            try {
                return FileProvider.getUriForFile(ValsavoApplication.context, fileProvider, File(replace))
            } catch (e: Exception) {
                return Uri.parse(path)
            }
        } catch (e: Throwable) {
            // any other failure yields no URI
        }
        return null
    }

    /**
     * A null URI counts as not permitted. Otherwise it checks the read grant for the pid and uid
     * that Binder reports for the current call.
     */
    private fun hasUriPermission(uri: Uri?): Boolean {
        return if (uri == null) {
            false
        } else ValsavoApplication.context.checkUriPermission(
                uri,
                null,
                null,
                Binder.getCallingPid(),
                Binder.getCallingUid(), Intent.FLAG_GRANT_READ_URI_PERMISSION
        ) == PackageManager.PERMISSION_GRANTED

    }

    /**
     * Builds the ringing alert. Whether a regular phone call is active gates three things: the
     * full-screen intent, the silencing of vibration and the custom pre-O sound. This keeps an
     * ongoing phone call from being covered by the call screen.
     */
    private fun showCallNotification(photo: Bitmap?, name: String, pendingDeleteIntent: PendingIntent, pendingFullscreenIntent: PendingIntent, pendingAcceptIntent: PendingIntent, pendingOpenDoor: PendingIntent) {
        createCallChannel()

        val builder = NotificationCompat.Builder(context, callChannelId)
        builder.run {
            setSmallIcon(R.mipmap.android_notification_icon)
            setContentTitle(context.getString(StringsR.string.title_incoming_call_notification))
            setContentText(name)
            // Tapping the body and the Answer action use the same PendingIntent, so both open
            // CallActivity with show_accept false.
            setContentIntent(pendingAcceptIntent)
            setLights(Color.BLUE, 300, 1000)
            setStyle(NotificationCompat.BigTextStyle().bigText(name))
            addAction(R.drawable.ic_call_grey_300_24dp_push, context.getString(StringsR.string.title_incoming_call_answer), pendingAcceptIntent)
            addAction(R.drawable.ic_lock_open_grey_300_24dp_push, context.getString(StringsR.string.title_incoming_call_open), pendingOpenDoor)
            priority = NotificationCompat.PRIORITY_MAX
            setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            setCategory(NotificationCompat.CATEGORY_ALARM)
            setDeleteIntent(pendingDeleteIntent)
            setAutoCancel(true)

            if (!telephonyCallInteractor.hasActiveTelephonyCall) {
                setFullScreenIntent(pendingFullscreenIntent, true)
            }
        }

        // Same picture handling as the missed-call notice, but the summary line keeps the intercom
        // name visible when expanded.
        if (photo != null) {
            builder.setLargeIcon(photo)

            val bitmap = photo.getResizedBitmap(1440)

            builder.setStyle(
                    NotificationCompat.BigPictureStyle()
                            .bigPicture(bitmap)
                            .setSummaryText(name)
                            .bigLargeIcon(null as Bitmap?)
            )
        }

        // With vibration off and no phone call, zero defaults plus an empty pattern suppress
        // vibration.
        if (!CallUserSettings.settingCallVibration && !telephonyCallInteractor.hasActiveTelephonyCall) {
            builder.setDefaults(vibrationFlags)
            builder.setVibrate(LongArray(0))
        }

        // The pre-O sound is skipped during a phone call, in line with the full-screen rule above.
        val sharableUri = toSharableUri(CallUserSettings.settingCallMelodyUri)
        if (hasUriPermission(sharableUri) && Build.VERSION.SDK_INT < Build.VERSION_CODES.O && !telephonyCallInteractor.hasActiveTelephonyCall) {
            builder.setSound(sharableUri)
        }

        val notification = builder.build().apply {
            // FLAG_INSISTENT repeats the sound until the notification is opened or cancelled,
            // which gives ringtone-like behaviour.
            flags = flags or (Notification.FLAG_HIGH_PRIORITY or Notification.FLAG_AUTO_CANCEL or Notification.FLAG_INSISTENT)
        }

        notificationManager.notify(ID_NOTIFICATION_CALL, notification)
    }

    /**
     * Public entry for an incoming SIP call. Request codes are 1 for the delete service, 2 for the
     * open-door service, 0 for the full-screen activity and 1 for the accept activity. Extras
     * don't count when PendingIntents are matched, so distinct codes keep same-type intents
     * separate.
     */
    fun showCallNotification(call: SipCall) {
        // Adding these distinct single-bit flags gives the same value as or-ing them.
        val pendingDeleteIntent = PendingIntent.getService(context, 1, Intent(context, CallNotificationService::class.java)
                .putExtra("push_type", "type_incoming_call"),
                PendingIntent.FLAG_ONE_SHOT + PendingIntent.FLAG_IMMUTABLE)


        // Carries the caller's intercom id. FLAG_UPDATE_CURRENT replaces the extras, so a newer
        // call's id overrides an older pending one.
        val pendingOpenDoor = PendingIntent.getService(context, 2, Intent(context, OpenDoorIntentService::class.java)
                .apply {
                    action = OpenDoorIntentService.ACTION_UNLOCK_DOOR_NOTIFICATION
                    putExtra(OpenDoorIntentService.INTERCOM_NATURAL_ID, call.intercomId)
                }, PendingIntent.FLAG_ONE_SHOT + PendingIntent.FLAG_UPDATE_CURRENT + PendingIntent.FLAG_IMMUTABLE)

        val notifyIntent = Intent(context, CallActivity::class.java)
        notifyIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        notifyIntent.putExtra("show_accept", true)
        val isInteractive = powerManager.isInteractive
        val isDeviceLocked = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            keyguardManager.isDeviceLocked
        } else {
            keyguardManager.inKeyguardRestrictedInputMode()
        }

        // True only when the screen is on and the device is unlocked, e.g. interactive true and
        // locked false gives true. Only the full-screen intent carries it to CallActivity.
        val disableNoise = !isDeviceLocked && isInteractive

        Timber.tag("[IOTCall]").d("[Disable noise] Interactive: $isInteractive")
        Timber.tag("[IOTCall]").d("[Disable noise] Keyguard locked: $isDeviceLocked")
        Timber.tag("[IOTCall]").d("[Disable noise] Disable noise: $disableNoise")

        notifyIntent.putExtra("disable_noise", disableNoise)
        // The accept intent carries show_accept false and no disable_noise extra.
        val notifyIntentNotification = Intent(context, CallActivity::class.java)
        notifyIntentNotification.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        notifyIntentNotification.putExtra("show_accept", false)

        val pendingFullscreenIntent = PendingIntent.getActivity(context, 0, notifyIntent,
                PendingIntent.FLAG_UPDATE_CURRENT + PendingIntent.FLAG_IMMUTABLE)

        val pendingAcceptIntent = PendingIntent.getActivity(context, 1, notifyIntentNotification,
                PendingIntent.FLAG_UPDATE_CURRENT + PendingIntent.FLAG_IMMUTABLE)
        showCallNotification(
                photo = call.photo,
                name = call.intercomName,
                pendingDeleteIntent = pendingDeleteIntent,
                pendingFullscreenIntent = pendingFullscreenIntent,
                pendingAcceptIntent = pendingAcceptIntent,
                pendingOpenDoor = pendingOpenDoor,
        )

    }

}
