/*
 * Posts notifications grouped by house, so each house has one notification that gathers its
 * messages, newest first. showMessage, showNotification and showHouseNotification all call
 * postNotification, which adds the message to that house's list. It then restyles the notification
 * as a single text or an inbox list and posts it under the id kept for that house, replacing the
 * earlier one. Grouping lives in this instance's fields, so it works only while the same PushShow
 * object is reused.
 */
package com.valsavo.client.modules.push

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.SparseArray
import androidx.core.app.NotificationCompat
import com.valsavo.client.R
import com.valsavo.client.notifications.Notification
import com.valsavo.client.modules.main_screens.main_activity.MainActivity
import java.util.LinkedHashMap
import java.util.LinkedList

/**
 * Displays notifications in the notification bar.
 */
class PushShow(private val context: Context, private val notificationManager: NotificationManager) {

    /**
     * Keyed by houseID + 1; each list is cleared only once its notification is no longer active.
     */
    private val messagesByHouse: SparseArray<LinkedList<String?>> = SparseArray()
    /**
     * Insertion order lets the eviction loop below drop the oldest house first.
     */
    private val notificationIds: MutableMap<Int, Int> = LinkedHashMap()
    private var counter = 0

    companion object {
        // Must all the notifications have the same id?
        private const val NOTIFICATION_ID = 1
    }

    private fun buildHouseIntent(houseId: Int): PendingIntent {
        val intent = Intent(context, MainActivity::class.java)
        intent.putExtra("house", houseId)
        // Extras do not make PendingIntents distinct, so the house id as request code keeps one
        // intent per house.
        return PendingIntent.getActivity(
            context,
            houseId,
            intent,
            PendingIntent.FLAG_IMMUTABLE
        )
    }

    fun showMessage(message: String, houseName: String, houseID: Int) {
        postNotification(message, houseName, houseID, buildHouseIntent(houseID))
    }

    fun showNotification(notification: Notification, title: String, houseID: Int) {
        // These two types get no tap target, and tapping only dismisses the notification through
        // auto-cancel.
        val intent = if (("house_deleted" != notification.type && "guest_removed" != notification.type)) {
            buildHouseIntent(houseID)
        } else {
            null
        }
        postNotification(notification.message, title, houseID, intent)
    }

    fun postNotification(
        message: String?,
        caption: String?,
        houseID: Int,
        contentIntent: PendingIntent?
    ) {
        // On Android 8 and later the notification shows only if channel "Valsavo" already exists.
        val builder = NotificationCompat.Builder(context, "Valsavo")
            .setSmallIcon(R.mipmap.android_notification_icon)
            .setContentTitle(caption)
            .setContentText(message)
            .setDefaults(
                NotificationCompat.DEFAULT_SOUND or
                        NotificationCompat.DEFAULT_VIBRATE
            )
            .setLights(0xFF03A9F4.toInt(), 1000, 5000)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)

        if (contentIntent != null) {
            builder.setContentIntent(contentIntent)
        }

        // Example: houseID 0, used by showHouseNotification, becomes key 1.
        val listKey = houseID + 1
        var messages = messagesByHouse[listKey]
        val shownId = notificationIds[listKey]
        // If the user dismissed the earlier notification, its old lines are dropped.
        // activeNotifications needs API 23, so older devices keep adding lines.
        if (messages != null && shownId != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
            notificationManager.activeNotifications.none { it.id == shownId }
        ) {
            messages.clear()
        }
        if (messages == null) {
            messages = LinkedList()
            messagesByHouse.put(listKey, messages)
        }
        messages.addFirst(message)

        // Example: three stored messages give an inbox with three lines and number 3.
        if (messages.size > 1) {
            val bigTextStyle = NotificationCompat.InboxStyle()
            bigTextStyle.setBigContentTitle(caption)
            // Any exception while adding lines is swallowed, and the notification still posts with
            // the lines added so far.
            runCatching {
                for (oneMessage in messages) {
                    bigTextStyle.addLine(oneMessage)
                }
            }
            bigTextStyle.setSummaryText(context.getString(R.string.summary))
            builder.setStyle(bigTextStyle).setNumber(messages.size)
        } else if (messages.size == 1) {
            builder.setStyle(NotificationCompat.BigTextStyle().bigText(messages[0]))
        }

        val finalId: Int
        if (notificationIds.containsKey(listKey)) {
            finalId = notificationIds[listKey]!!
        } else {
            ++counter
            // Ids cycle from 1 to 64: counter 63 gives 64, counter 64 gives 1 and counter 65 gives
            // 2 again.
            finalId = 1 + (counter and 0x3F)
            notificationIds[listKey] = finalId
            // Drop the oldest entries to keep the id map bounded.
            while (notificationIds.size > 60) {
                val iterator = notificationIds.entries.iterator()
                // An evicted house keeps its message list but gets a fresh id on its next message.
                iterator.next()
                iterator.remove()
            }
        }
        // Reusing a house's id replaces its earlier notification instead of adding another.
        notificationManager.notify(finalId, builder.build())
    }

    fun showHouseNotification(notification: Notification, houseName: String) {
        // Every call here uses house 0, so all such notifications share one group, and an empty
        // name becomes the title "ACME".
        showNotification(notification, if (houseName.isEmpty()) "ACME" else houseName, 0)
    }
}
