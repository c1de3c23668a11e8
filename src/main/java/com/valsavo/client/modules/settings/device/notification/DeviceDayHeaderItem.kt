/*
 * Holds one day header row's id, display name and collapsed flag.
 */
package com.valsavo.client.modules.settings.device.notification

data class DeviceDayHeaderItem(
    val id: String,
    val name: String,
    val isCollapsed: Boolean,
) : DeviceNotificationUiItem
