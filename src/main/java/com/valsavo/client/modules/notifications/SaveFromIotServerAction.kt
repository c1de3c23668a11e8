package com.valsavo.client.modules.notifications

/** Inserts a notification from the IoT server into the cache and returns the DAO's insert result. */
internal class SaveFromIotServerAction(
    private val manager: NotificationsManager,
    private val notif: Notification
) {

    suspend operator fun invoke(): LongArray {
        // The notification is wrapped in a one-element array for the DAO.
        return manager.dao.insert(arrayOf(notif))
    }
}
