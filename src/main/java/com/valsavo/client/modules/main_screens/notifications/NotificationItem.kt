/*
 * Holds one notification row for the NotificationUiItem list; unread and selection flags are
 * mutable, while identity, content and group-edge flags stay fixed.
 */
package com.valsavo.client.modules.main_screens.notifications

import androidx.annotation.DrawableRes

data class NotificationItem(
    val id: String,
    val time: String,
    @DrawableRes val icon: Int,
    val description: String,
    val snapshotImage: String?,
    val isFirstItemInGroup: Boolean,
    val isLastItemInGroup: Boolean,
    var isUnread: Boolean,
    var isSelectionMode: Boolean,
    var isSelected: Boolean
) : NotificationUiItem
