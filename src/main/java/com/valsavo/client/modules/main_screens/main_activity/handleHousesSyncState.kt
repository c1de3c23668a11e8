/*
 * Reacts to a house sync state. The not-synchronized and synchronizing states are ignored, and any
 * other state triggers the no-active-house check.
 */
package com.valsavo.client.modules.main_screens.main_activity

import com.valsavo.client.repositories.house.sync.HousesDownloader

internal suspend fun MainPresenter.handleHousesSyncState(
        sync: HousesDownloader.StateOfSync
) {
    when (sync) {
        is HousesDownloader.StateOfSync.HousesNotSynchronized -> {
        }
        is HousesDownloader.StateOfSync.HousesSynchronizing -> {
        }
        else -> checkForNoActiveHouse()
    }
}
