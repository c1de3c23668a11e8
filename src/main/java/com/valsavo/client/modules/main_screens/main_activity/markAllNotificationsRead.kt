/*
 * Delegates to eventsNotifManager.readAllNotifications and does no other work.
 */
package com.valsavo.client.modules.main_screens.main_activity

internal suspend fun MainPresenter.markAllNotificationsRead() {
    eventsNotifManager.readAllNotifications()
}
