/*
 * Clears the fragment's overlay reference on dismissal, so later image-change calls skip the
 * overlay update.
 */
package com.valsavo.client.modules.main_screens.notifications

import com.valsavo.client.ui.view.fullscreen_image_view.OnDismissListener

internal class DismissListener(private val fragment: NotificationsFragment) : OnDismissListener {
    override fun onDismiss() {
        fragment.notificationOverlay = null
    }
}
