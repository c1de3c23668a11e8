/*
 * Exposes a house's notifications from the DAO as a flow that emits null before any database list
 * arrives.
 */
package com.valsavo.client.modules.notification

import com.valsavo.client.Di
import com.valsavo.client.database.dao.NotificationDao
import com.valsavo.client.database.entities.Notification
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onStart
import org.koin.core.component.inject

object EventsNotifySubscription {
    /**
     * This is resolved lazily through the Di Koin component on first use.
     */
    private val notificationDao by Di.inject<NotificationDao>()

    private fun notificationsFlow(houseIdV5: String): Flow<List<Notification>> {
        return notificationDao.getNotificationsFlowData(houseIdV5)
    }

    fun getHouseNotificationsFlow(houseCloudId: String): Flow<List<Notification>?> {
        // The leading null lets collectors tell "not loaded yet" apart from an empty list.
        return notificationsFlow(houseCloudId)
            .onStart<List<Notification>?> { emit(null) }
    }
}
