/*
 * Collects the nullable notification list flow only while the fragment's lifecycle is at least
 * minActiveState, and passes each emission to NotificationsListCollector to update the
 * notifications screen.
 */
package com.valsavo.client.modules.main_screens.notifications

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal suspend fun collectNotificationList(
    fragment: Fragment,
    minActiveState: Lifecycle.State,
    flow: Flow<List<NotificationUiItem>?>,
    notificationsFragment: NotificationsFragment
) {
    fragment.repeatOnLifecycle(minActiveState) {
        flow.collect(NotificationsListCollector(this, notificationsFragment))
    }
}
