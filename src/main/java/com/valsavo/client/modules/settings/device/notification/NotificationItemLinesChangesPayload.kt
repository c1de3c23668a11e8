/*
 * Carries a row's first- and last-in-group flags as a change payload.
 */
package com.valsavo.client.modules.settings.device.notification

data class NotificationItemLinesChangesPayload(
    val isFirstItemInGroup: Boolean,
    val isLastItemInGroup: Boolean,
)
