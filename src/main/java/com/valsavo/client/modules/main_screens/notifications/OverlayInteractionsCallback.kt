/*
 * Routes overlay actions to the fragment: back closes the fullscreen dialog if one is open, while
 * save and share pass the shown notification to the fragment's matching methods.
 */
package com.valsavo.client.modules.main_screens.notifications

import com.valsavo.client.database.entities.Notification
import com.valsavo.client.ui.view.fullscreen_image_view.NotificationOverlayViewInteractionsCallback

internal class OverlayInteractionsCallback(
    private val fragment: NotificationsFragment
) : NotificationOverlayViewInteractionsCallback {
    override fun backNavigationClick() {
        fragment.fullscreenImageDialog?.close()
    }

    override fun saveImage(notification: Notification) {
        fragment.saveSnapshotToGallery(notification)
    }

    override fun shareImage(notification: Notification) {
        fragment.shareImageWithPermission(notification)
    }
}
