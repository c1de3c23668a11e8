/*
 * Describes a day header among notification items, with the number of notifications grouped under
 * it.
 */
package com.valsavo.client.modules.main_screens.notifications

/**
 * isFirstHeader and isCollapsed can change in place and also count in equality.
 */
data class DayHeaderItem(
    val id: String,
    val name: String,
    val notificationsInGroupCount: Int,
    var isFirstHeader: Boolean,
    var isCollapsed: Boolean
) : NotificationUiItem
