/*
 * Logs the house's houseIdV5, then forwards the notification-count flow for that id into the
 * collector.
 */
package com.valsavo.client.modules.main_screens.main_activity

import com.valsavo.client.database.entities.House
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import timber.log.Timber

internal suspend fun MainPresenter.collectNotificationCountsForHouse(
        collector: FlowCollector<Int>,
        v6house: House
) {
    Timber.d("houseIdV5 ${v6house.houseIdV5}")
    // emitAll suspends until that flow completes.
    collector.emitAll(eventsNotifManager.newNotificationCount(v6house.houseIdV5))
}
