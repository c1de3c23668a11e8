/*
 * Turns a push payload into a Notification, then shows it as a system push, stores it through
 * EventsNotifManager, or does both. parseCCRemoteMessage is the entry point: it reads the
 * payload's fields and passes them to buildAndShowNotification. That method fills the Notification
 * from "ext" and "aps", lets complete v5 fields override it, and branches on whether the app is in
 * the background. addShowPush runs in a coroutine on applicationScope and checks the notification
 * against the active house. Failures are logged under the "[PUSH]" tag and are not rethrown.
 */
package com.valsavo.client.modules.notification.cc.interactors

import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.utils.toDate
import com.valsavo.client.database.entities.Notification
import com.valsavo.client.modules.notification.EventsNotifManager
import com.valsavo.client.modules.notification.push.PushShow
import com.valsavo.client.repositories.devices.controller.ControllerRepository
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.utils.coroutines.applicationScope
import com.valsavo.client.utils.lifecycle.LifecycleHandler
import kotlinx.coroutines.launch
import org.json.JSONObject
import org.koin.core.component.inject
import timber.log.Timber

class CCNotificationInteractor(
    private val eventsNotifManager: EventsNotifManager,
    private val notificationShow: PushShow
) {
    /**
     * Koin's inject is lazy, so the HouseManager is resolved on first access, inside the
     * coroutine.
     */
    val houseManager by Di.inject<HouseManager>()

    // Shows a plain push for foreign controllers, otherwise stores the event for the active house
    private fun addShowPush(notification: Notification, houseName: String) = applicationScope.launch {
        // With no active house, nothing is shown or stored.
        val house = houseManager.getActiveHouse() ?: return@launch
        if (notification.deviceNaturalOrV5 != ControllerRepository.cleanControllerId(house.id)) {
            // A blank house name is passed on as null.
            notificationShow.showNotification(
                houseName.takeIf { it.isNotBlank() },
                notification.message,
                0,
                notification.type
            )
        } else {
            eventsNotifManager.addPushEvent(notification, house)
        }
    }

    private fun buildAndShowNotification(
        extJSON: JSONObject,
        apsJSON: JSONObject,
        houseName: String,
        v5_text: String,
        v5_type: String,
        v5_created_at: String,
        v5_id: String
    ) {
        // Missing required keys make getString or getLong throw, and the whole notification is
        // then dropped.
        try {
            val controllerId = extJSON.getString("id_controller")
            val push_id = extJSON.getLong("push_id")
            // Seconds become milliseconds before date conversion, e.g. 90 becomes 90000.
            val time = extJSON.getLong("time") * 1000
            val alert = apsJSON.getString("alert")
            val message = alert.replace(
                "default_room_name",
                ValsavoApplication.context.getString(R.string.default_room_name_TERRACE)
            )

            // Falls back to push_id as text, e.g. 42 becomes "42"; optString without a default
            // yields "" for the missing keys below.
            val pushUuid = extJSON.optString("push_uuid", push_id.toString())
            val type = extJSON.optString("type")
            val value = extJSON.optString("value")
            val deviceId = extJSON.optString("id_device")
            val snapshot_url = extJSON.optString("snapshot_url")

            val notification = Notification()
            notification.message = message
            notification.createdAt =
                EventsNotifManager.convertServerDateV5ToDatabaseDate(time.toDate())
            notification.id = pushUuid
            notification.type = type
            notification.data.deviceNaturalId = deviceId
            notification.data.deviceIdV5 = controllerId
            notification.data.ccDeviceValue = value
            notification.data.snapshotUrl = snapshot_url
            // The v5 values replace id, date, text and type only when all four are non-empty;
            // otherwise the ext-based values stay, and message is never overridden.
            if (v5_text.isNotEmpty() && v5_type.isNotEmpty() && v5_created_at.isNotEmpty() && v5_id.isNotEmpty()) {
                notification.id = v5_id
                notification.createdAt = EventsNotifManager.convertServerDateV5ToDatabaseDate(v5_created_at)
                notification.text = v5_text.replace(
                    "default_room_name",
                    ValsavoApplication.context.getString(R.string.default_room_name_TERRACE)
                )
                notification.type = v5_type
            }

            // In the background the system push is shown at once, and the notification goes to
            // addShowPush only when LifecycleHandler.started is positive.
            if (LifecycleHandler.isApplicationInBackground()) {
                notificationShow.showNotification(
                    houseName.takeIf { it.isNotBlank() },
                    notification.message,
                    0,
                    notification.type
                )
                if (LifecycleHandler.started > 0L) addShowPush(notification, houseName)
            } else {
                // In the foreground there is no direct push, and addShowPush decides between
                // showing and storing.
                addShowPush(notification, houseName)
            }
        } catch (ex: Throwable) {
            Timber.tag("[PUSH]").e(ex)
        }
    }

    /**
     * "ext" and "aps" must be JSON text inside strings, not nested objects, because each is read
     * with getString and then parsed.
     */
    fun parseCCRemoteMessage(data: JSONObject) {
        try {
            val extJSON = JSONObject(data.getString("ext"))
            val apsJSON = JSONObject(data.getString("aps"))
            val houseName = data.optString("house_name", "")
            val v5_text = data.optString("v5_text", "")
            val v5_type = data.optString("v5_type", "")
            val v5_created_at = data.optString("v5_created_at", "")
            val v5_id = data.optString("v5_id", "")
           // Errors inside this call are caught there, so this catch mostly covers missing or
           // malformed "ext" and "aps".
           buildAndShowNotification(extJSON, apsJSON, houseName, v5_text, v5_type, v5_created_at, v5_id)
        } catch (ex: Exception) {
            Timber.tag("[PUSH]").e(ex)
        }
    }
}
