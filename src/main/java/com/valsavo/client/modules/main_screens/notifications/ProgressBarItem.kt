/*
 * Progress-bar entry in the notification list; isTop tells apart its two possible placements.
 */
package com.valsavo.client.modules.main_screens.notifications

data class ProgressBarItem(val isTop: Boolean) : NotificationUiItem
