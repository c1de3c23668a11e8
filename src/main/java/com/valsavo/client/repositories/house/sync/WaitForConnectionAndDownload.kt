package com.valsavo.client.repositories.house.sync

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import timber.log.Timber

/** Waits until the internet connection is active, then downloads the houses. */
internal suspend fun CoroutineScope.waitForConnectionAndDownload(downloader: HousesDownloader) {
    try {
        // Polls every 200 ms. The isActive check ends the wait once the scope is cancelled.
        while (!downloader.networkStatusTracker.checkActiveConnection() && isActive) {
            delay(200L)
        }
        downloader.downloadHouses()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // Any other failure is logged and passed to onSyncError, not rethrown.
        Timber.e(e)
        downloader.onSyncError(e)
    }
}
