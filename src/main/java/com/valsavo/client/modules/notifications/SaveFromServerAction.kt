package com.valsavo.client.modules.notifications

/** Inserts a notification from the server into the cache. */
internal class SaveFromServerAction(
    private val manager: NotificationsManager,
    private val notif: Notification
) {

    suspend operator fun invoke() {
        // This is the same insert as the IoT server path, but the result is dropped.
        manager.dao.insert(arrayOf(notif))
    }
}
