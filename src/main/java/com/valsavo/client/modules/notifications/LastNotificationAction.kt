package com.valsavo.client.modules.notifications

import com.valsavo.client.modules.house.house.model.House

/** Returns the most recent cached notification for [house] (null when none). */
internal class LastNotificationAction(
    private val manager: NotificationsManager,
    private val house: House
) {

    suspend operator fun invoke(): Notification? {
        // The lookup uses house.id alone; no other House field affects the result.
        return manager.dao.getLastForHouse(house.id)
    }
}
