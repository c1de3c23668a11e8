/*
 * Row model for one notification entry. The group flags mark the first and last rows of a group,
 * and iconTint may be null.
 */
package com.valsavo.client.modules.settings.device.notification

import androidx.annotation.DrawableRes

data class DeviceNotificationItem(
    val id: String,
    val time: String,
    @DrawableRes val icon: Int,
    val iconTint: Int? = null,
    val description: String,
    val isFirstItemInGroup: Boolean,
    val isLastItemInGroup: Boolean,
) : DeviceNotificationUiItem
