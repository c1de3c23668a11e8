package com.valsavo.client.repositories.house.sync

import com.valsavo.android.iot.api.core.IOTApi
import com.valsavo.client.database.entities.House
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import timber.log.Timber

/**
 * Synchronize iot entities of first house on V6 version
 * @param downloader downloader for synchronize
 * @param house house instance
 */
internal suspend fun CoroutineScope.syncFirstHouseV6(downloader: HousesDownloader, house: House) {
    // Check has iot authorization
    if (!IOTApi.isAuthorized()) {
        // Without IOT authorization, none of the intercom, device or camera syncs run.
        Timber.i("Has no active iot authorization")
        return
    }

    // The three syncs run concurrently and the function returns only after all have finished. A
    // failure in one is rethrown by its await and cancels the scope's other children.
    val intercomsSyncDeferred = async { downloader.syncIntercoms(house, true) }
    val iotDevicesSyncDeferred = async { downloader.syncIotDevices(house) }
    val iotCamerasSyncDeferred = async { downloader.syncIotCameras(house) }
    intercomsSyncDeferred.start()
    iotDevicesSyncDeferred.start()
    iotCamerasSyncDeferred.start()
    intercomsSyncDeferred.await()
    iotDevicesSyncDeferred.await()
    iotCamerasSyncDeferred.await()
}
