/*
 * Receives the overlay's toolbar actions: back navigation, and sharing or saving the shown
 * notification.
 */
package com.valsavo.client.ui.view.fullscreen_image_view

import com.valsavo.client.database.entities.Notification

interface NotificationOverlayViewInteractionsCallback {
    fun backNavigationClick()
    fun shareImage(notification: Notification)
    fun saveImage(notification: Notification)
}
