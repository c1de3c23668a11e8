/*
 * Exposes HousesDownloader's intercom sync as an internal suspending extension call.
 */
package com.valsavo.client.repositories.house.sync

/** Synchronizes the intercoms. */
internal suspend fun HousesDownloader.intercomsSyncDeferred() {
    syncIntercoms()
}
