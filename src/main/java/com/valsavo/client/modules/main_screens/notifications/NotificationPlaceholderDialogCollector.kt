/*
 * Shows an alert dialog with the notification placeholder title each time the flow emits. Its OK
 * button dismisses the dialog.
 */
package com.valsavo.client.modules.main_screens.notifications

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valsavo.client.strings.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class NotificationPlaceholderDialogCollector(
    private val scope: CoroutineScope,
    private val fragment: NotificationsFragment
) : FlowCollector<Boolean> {
    /**
     * The Boolean is never read, so false opens the dialog just as true does.
     */
    override suspend fun emit(value: Boolean) {
        with(fragment) {
            MaterialAlertDialogBuilder(requireContext())
                .setTitle(getString(R.string.notification_placeholder_title))
                .setPositiveButton(R.string.common_ok) { dialog, _ -> dialog.dismiss() }
                .create()
                .show()
        }
    }
}
