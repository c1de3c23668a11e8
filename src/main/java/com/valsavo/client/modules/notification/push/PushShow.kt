/*
 * Builds and posts local notifications for push messages, grouped so that each house gets one
 * notification that collects its recent messages. showNotification picks the tap action from the
 * push type, then posts on the main thread through postNotification. postNotification keeps two
 * maps between calls: the messages per house and the notification id given to each house, so
 * repeat pushes update that house's existing notification. createReturnNotification and
 * mainPending stand apart from this path and build their own intents.
 */
package com.valsavo.client.modules.notification.push

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.util.SparseArray

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder

import com.valsavo.client.R
import com.valsavo.client.WhiteLabelConfig
import com.valsavo.client.modules.main_screens.main_activity.MainActivity
import com.valsavo.client.modules.notification.push.services.ShowNotificationService
import com.valsavo.client.repositories.TypePush
import com.valsavo.client.repositories.TypePush.Companion.toTypePush
import com.valsavo.client.strings.R as StringsR
import com.valsavo.client.utils.coroutines.applicationScope

import java.util.LinkedHashMap
import java.util.LinkedList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import timber.log.Timber

@StabilityInferred(parameters = 0)
class PushShow constructor(private val context: Context, private val notificationManager: NotificationManager) {
    /**
     * Keyed by house id plus one, matching notificationIds; each list holds that house's shown
     * messages, newest first.
     */
    private val houseNotifications = SparseArray<LinkedList<String?>>()
    /**
     * House key to notification id; insertion order lets the oldest house be dropped first once
     * more than 60 are held.
     */
    private val notificationIds = LinkedHashMap<Int, Int>()
    private var idCounter = 0

    /**
     * Push types whose notification gets no content intent, so tapping it opens nothing.
     */
    private val notificationTypeNullPending = listOf(
        TypePush.TYPE_HOUSE_DELETE,
        TypePush.PUSH_TYPE_GUEST_REMOVED
    )
    /**
     * Push types whose tap opens the house on tab 3.
     */
    private val notificationTypeOpenToTab = listOf(
        TypePush.TYPE_IPC_SENSOR,
        TypePush.TYPE_IPC_DOORBELL,
        TypePush.TYPE_ALARM_WIFI_RF_FLOOD,
        TypePush.TYPE_ALARM_WIFI_RF_FLOOD_PLUS,
        TypePush.TYPE_ALARM_WIFI_RF_BINARY,
        TypePush.TYPE_ALARM_WIFI_RF_PIR,
        TypePush.TYPE_ALARM_WIFI_RF_SMOKE,
        TypePush.TYPE_ALARM_WIFI_RF_GAS,
        TypePush.TYPE_ALARM_WIFI_RF_GLASS,
        TypePush.TYPE_ALARM_RF_LOW_BATTERY,
        TypePush.TYPE_ALARM_RF_TAMPER,
        TypePush.SENSOR_LOW_BATTERY,
        TypePush.SENSOR_TAMPER,
        TypePush.SENSOR_FLOOD,
        TypePush.SENSOR_BINARY,
        TypePush.SENSOR_PIR,
        TypePush.SENSOR_SMOKE,
        TypePush.SENSOR_GAS,
        TypePush.SENSOR_GLASS_BREAKAGE,
        TypePush.SENSOR_GENERIC,
        TypePush.TYPE_TEMP
    )

    /**
     * The request code is the house id, and FLAG_UPDATE_CURRENT applies, so a house has one
     * PendingIntent; a later call for the same house replaces its extras, including the tab.
     */
    private fun createHousePendingIntent(houseIdv5: Int, tabToOpen: Int? = null): PendingIntent {
        val intent = Intent(context, MainActivity::class.java)
        intent.putExtra("house", houseIdv5)
        intent.putExtra("TAB_TO_OPEN", tabToOpen)
        val requestCode = houseIdv5
        val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        return PendingIntent.getActivity(context, requestCode, intent, flags)
    }

    private fun postNotification(title: String?, message: String?, houseIdv5: Int, pendingIntent: PendingIntent?) {
        val builder = NotificationCompat.Builder(
            context,
            WhiteLabelConfig.notificationChannelId
        )
            .setSmallIcon(R.mipmap.android_notification_icon)
            .setContentTitle(title)
            .setContentText(message)
            .setDefaults(Notification.DEFAULT_SOUND or Notification.DEFAULT_VIBRATE)
            .setLights(0xFF03A9F4.toInt(), 1000, 5000)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)

        pendingIntent?.let { builder.setContentIntent(it) }

        val key = houseIdv5 + 1
        val messages = houseNotifications.get(key) ?: run {
            val newList = LinkedList<String?>()
            houseNotifications.put(key, newList)
            newList
        }
        // Once the user dismissed the house's notification, its list starts again. Newest message
        // goes first.
        val shownId = notificationIds[key]
        // activeNotifications lists only the notifications still on screen, so a missing id means
        // the old messages are no longer visible.
        if (shownId != null && notificationManager.activeNotifications.none { it.id == shownId }) {
            messages.clear()
        }
        messages.addFirst(message)

        // Two or more messages become an inbox with one line each and a count; a single message
        // shows as expanded text.
        if (messages.size > 1) {
            val style = NotificationCompat.InboxStyle()
            style.setBigContentTitle(title)
            // Any exception while adding lines is swallowed, so the notification still posts with
            // the lines added so far.
            runCatching {
                messages.forEach {
                    style.addLine(it)
                }
            }
            style.setSummaryText(context.getString(StringsR.string.summary))
            builder.setStyle(style).setNumber(messages.size)
        } else if (messages.size == 1) {
            builder.setStyle(NotificationCompat.BigTextStyle().bigText(messages[0]))
        }

        // A house keeps its first id, so notify replaces its notification instead of stacking a
        // new one.
        val nid = if (notificationIds.containsKey(key)) {
            notificationIds[key]!!
        } else {
            // Ids cycle through 1 to 64: the first call raises the counter to 1 and gives id 2,
            // and a counter of 64 masks to 0 and gives id 1.
            idCounter++
            val idx = idCounter and 0x3f
            val newId = idx + 1
            notificationIds[key] = newId
            // drop oldest
            while (notificationIds.size > 60) {
                val iterator = notificationIds.entries.iterator()
                iterator.next()
                iterator.remove()
            }
            newId
        }

        notificationManager.notify(nid, builder.build())
    }

    /**
     * Runs only while the service's static flag is false, and sets the flag before starting;
     * stopService first ends any running instance, so it is started fresh with these extras.
     */
    private fun startNotificationService(title: String?, message: String?, houseIdv5: Int, pendingIntent: PendingIntent?) {
        if (!ShowNotificationService.notificationShowing) {
            ShowNotificationService.notificationShowing = true

            val intent = Intent(context, ShowNotificationService::class.java)
            intent.putExtra("title", title)
            intent.putExtra("message", message)
            intent.putExtra("pendingIntent", pendingIntent)
            intent.putExtra("house_idv5", houseIdv5)

            context.stopService(intent)
            context.startService(intent)
        }
    }

    /**
     * FLAG_ONE_SHOT lets the tap intent fire once, and the fixed id means repeat calls replace the
     * same notification.
     */
    fun createReturnNotification(context: Context, launchedClass: Class<*>) {
        val notificationIntent = Intent(context, launchedClass)
            .addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)

        val pendingIntentFlag = PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        val intent = PendingIntent.getActivity(
            context,
            6,
            notificationIntent,
            pendingIntentFlag
        )

        val notification = NotificationCompat.Builder(context, WhiteLabelConfig.notificationChannelId)
            .setSmallIcon(R.mipmap.android_notification_icon)
            .setContentTitle(context.getString(StringsR.string.notification_return_to_app_header))
            .setStyle(NotificationCompat.BigTextStyle().bigText(context.getString(StringsR.string.notification_return_to_app_body)))
            .setContentIntent(intent)
            .setContentText(context.getString(StringsR.string.notification_return_to_app_body))
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .build()

        // Auto-cancel is set on the built notification's flags, so a tap also removes it.
        notification.flags = notification.flags or Notification.FLAG_AUTO_CANCEL

        notificationManager.notify(ID_NOTIFICATION_RETURN_TO_APP, notification)
    }

    /**
     * The back stack is MainActivity's declared parents followed by MainActivity itself, under the
     * fixed request code 777.
     */
    fun mainPending(ctx: Context): PendingIntent? {
        val builder = TaskStackBuilder.create(ctx)
        val intent = Intent(ctx, MainActivity::class.java)

        builder.addParentStack(MainActivity::class.java)
        builder.addNextIntent(intent)
        return builder.getPendingIntent(777, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    fun showNotification(
        title: String?,
        message: String?,
        houseId: Int,
        notificationType: String? = "",
        pendingIntent: PendingIntent? = null
    ) {
        Timber.tag("[PUSH]").d("showNotification $notificationType - $title - $message - $houseId")

        // A caller's pendingIntent always wins; the push type only decides when none is given.
        val correctTitle = title ?: "VALSAVO"
        val correctIntent = if (pendingIntent != null) {
            pendingIntent
        } else {
            when {
                notificationType.isNullOrBlank() -> {
                    Timber.tag("[PUSH]").d("notificationType.isNullOrBlank()")
                    createHousePendingIntent(houseId)
                }
                // A blank or null type is handled above, so toTypePush is only called on a
                // non-blank string here.
                notificationType.toTypePush() in notificationTypeNullPending -> {
                    Timber.tag("[PUSH]").d("notificationType.toTypePush() in notificationTypeNullPending")
                    null
                }
                notificationType.toTypePush() in notificationTypeOpenToTab -> {
                    Timber.tag("[PUSH]").d("in notificationTypeOpenToTab")
                    createHousePendingIntent(houseId, 3)
                }
                else -> {
                    Timber.tag("[PUSH]").d("else showNotification")
                    createHousePendingIntent(houseId)
                }
            }
        }
        // postNotification is only called here, so the two maps are only changed on the main
        // thread.
        applicationScope.launch(Dispatchers.Main) {
            Timber.tag("[PUSH]").d("showNotification NotificationManager")
            postNotification(correctTitle, message, houseId, correctIntent)
        }
    }

    companion object {
        /**
         * A fixed id, outside the 1 to 64 range handed out to houses.
         */
        private const val ID_NOTIFICATION_RETURN_TO_APP = 100002
        private const val NOTIFICATION_ID = 1
    }
}
