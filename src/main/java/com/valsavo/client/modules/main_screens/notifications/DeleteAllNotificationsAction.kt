/*
 * When invoked as a no-argument callback, asks the fragment's view model to delete the
 * notifications list.
 */
package com.valsavo.client.modules.main_screens.notifications

internal class DeleteAllNotificationsAction(
    private val fragment: NotificationsFragment
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.deleteNotificationsList()
    }
}
