package com.valsavo.client.modules.notifications

/** Deletes a single notification from the cache. */
internal class DeleteAction(
    private val manager: NotificationsManager,
    private val notification: Notification
) {

    suspend operator fun invoke(): Int {
        // Deletion is keyed by pushUUID alone; no other notification field is matched.
        return manager.dao.deleteByPushUUID(notification.pushUUID)
    }
}
