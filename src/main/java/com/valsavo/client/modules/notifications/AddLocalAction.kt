/*
 * Logs a local notification, then stores it through the manager's DAO unless it is a VirtualPower
 * alert with an empty message.
 */
package com.valsavo.client.modules.notifications

import com.valsavo.client.modules.devices.DeviceType
import timber.log.Timber

/** Inserts a local notification into the cache (skipping empty VirtualPower alerts). */
internal class AddLocalAction(
    private val notification: Notification,
    private val manager: NotificationsManager,
    @Suppress("UNUSED_PARAMETER") private val houseName: String
) {

    suspend operator fun invoke() {
        Timber.d("addLocal: $notification")

        // Both conditions must hold to skip the insert: an empty message from another sub-device,
        // or a VirtualPower alert with text, is still stored.
        if (notification.message.isEmpty() && notification.sub_device == DeviceType.VirtualPower.key) {
            return
        }

        manager.dao.addNotification(notification)
    }
}
