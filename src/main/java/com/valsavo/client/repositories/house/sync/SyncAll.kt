/*
 * Runs the intercom, IoT device and camera syncs concurrently in the given scope when IoT
 * authorization is active, then suspends until all three complete.
 */
package com.valsavo.client.repositories.house.sync

import com.valsavo.android.iot.api.core.IOTApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import timber.log.Timber

suspend fun HousesDownloader.syncAll(scope: CoroutineScope) {
    if (!IOTApi.isAuthorized()) {
        Timber.i("Has no active iot authorization")
        return
    }

    val intercomSyncScope = scope.async { intercomsSync() }
    val iotDevicesScope = scope.async { iotDevicesSync() }
    // The label names the HousesDownloader receiver explicitly, since inside async the implicit
    // this is the CoroutineScope.
    val camerasScope = scope.async { this@syncAll.iotCamerasSync() }

    intercomSyncScope.start()
    iotDevicesScope.start()
    camerasScope.start()

    intercomSyncScope.await()
    iotDevicesScope.await()
    camerasScope.await()
}
