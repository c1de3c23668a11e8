package com.valsavo.client.modules.notification.push.interactors

import com.valsavo.client.modules.notification.EventsNotifManager
import com.valsavo.client.modules.notification.push.PushShow
import org.json.JSONObject
import timber.log.Timber

/**
 * Cloud pushes that carry only the aps payload (no control center ext): the alert text is shown
 * as a notification titled with the house name.
 */
class CustomNotificationInteractor(
    private val eventsNotifManager: EventsNotifManager,
    private val notificationShow: PushShow
) {

    fun parseCloudCustomRemoteMessage(data: JSONObject) {
        try {
            // aps holds JSON encoded as a string, as in the control center pushes.
            val apsJSON = JSONObject(data.getString("aps"))
            val houseName = data.optString("house_name", "")
            notificationShow.showNotification(houseName.takeIf { it.isNotBlank() }, apsJSON.getString("alert"), 0)
        } catch (ex: Exception) {
            Timber.tag("[PUSH]").e(ex)
        }
    }
}
