/*
 * Stores the notification only if its text is non-empty and its house resolves, then starts a sync
 * with the given time either way.
 */
package com.valsavo.client.modules.notification

import com.valsavo.client.database.entities.Notification

suspend fun EventsNotifManager.addPushEventUpdate1(notification: Notification, timeBefore: Long) {
    if (notification.text.isNotEmpty()) {
        val house = houseManager.getHouseByIdV5(notification.houseIdV5)
        if (house != null) {
            notificationDao.insert(notification)
        }
    }

    startSync(timeBefore = timeBefore)
}
