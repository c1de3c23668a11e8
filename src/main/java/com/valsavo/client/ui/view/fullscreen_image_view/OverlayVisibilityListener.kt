/*
 * Lets a caller hide or show an overlay; NotificationOverlayView animates both.
 */
package com.valsavo.client.ui.view.fullscreen_image_view

interface OverlayVisibilityListener {
    fun hideOverlay()
    fun showOverlay()
}
