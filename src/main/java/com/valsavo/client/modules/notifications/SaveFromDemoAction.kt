package com.valsavo.client.modules.notifications

/** Inserts a notification from the demo into the cache. */
internal class SaveFromDemoAction(
    private val manager: NotificationsManager,
    private val notif: Notification
) {

    suspend operator fun invoke() {
        // The single notification is wrapped in an array, and the DAO's result is discarded.
        manager.dao.insert(arrayOf(notif))
    }
}
