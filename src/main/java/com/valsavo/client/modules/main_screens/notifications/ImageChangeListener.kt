/*
 * Maps the viewer's position to a notification and looks up that notification's row in the
 * fragment's adapter. It then points the dialog's transition image at that row's snapshot view
 * before refreshing the overlay.
 */
package com.valsavo.client.modules.main_screens.notifications

import com.valsavo.client.database.entities.Notification
import com.valsavo.client.databinding.NotificationRowBinding
import com.valsavo.client.ui.view.fullscreen_image_view.OnImageChangeListener

// Keeps the transition image and the overlay in sync with the image shown in the fullscreen viewer.
internal class ImageChangeListener(
    private val notifications: List<Notification>,
    private val fragment: NotificationsFragment
) : OnImageChangeListener {
    override fun onImageChange(position: Int) {
        val currentItem = notifications[position]
        val index = fragment.adapter
            ?.getItems()
            ?.indexOfFirst { it is NotificationItem && it.id == currentItem.id }
        // A null adapter gives null and a missing row gives -1; in both cases only the overlay is
        // updated.
        if (index != null && index != -1) {
            // Rows that are not laid out, such as ones scrolled off-screen, have no view holder,
            // so the transition image is left unchanged.
            fragment.binding.recyclerView.findViewHolderForAdapterPosition(index)
                ?.itemView
                ?.runCatching { NotificationRowBinding.bind(this) }
                ?.getOrNull()
                ?.let { binding ->
                    fragment.fullscreenImageDialog?.updateTransitionImage(binding.snapshotImage)
                }
        }
        fragment.notificationOverlay?.update(currentItem)
    }
}
