/*
 * Asks the notifications manager to sync and suspends until it returns.
 */
package com.valsavo.client.ui.main

import com.valsavo.client.modules.notifications.NotificationsManager

internal suspend fun bottomSelectionSelect() {
    NotificationsManager.getInstance().syncSuspend()
}
