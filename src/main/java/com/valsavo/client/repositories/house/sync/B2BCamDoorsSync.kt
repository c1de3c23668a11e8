/*
 * Runs the intercom and camera syncs concurrently in the given scope when IoT authorization is
 * active, then suspends until both finish.
 */
package com.valsavo.client.repositories.house.sync

import com.valsavo.android.iot.api.core.IOTApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import timber.log.Timber

suspend fun HousesDownloader.b2bCamDoorsBody(scope: CoroutineScope) {
    if (!IOTApi.isAuthorized()) {
        Timber.i("Has no active iot authorization")
        return
    }

    val intercomSyncScope = scope.async { intercomsSync(false) }
    val iotCamerasScope = scope.async { iotCamerasSync(false) }

    intercomSyncScope.start()
    iotCamerasScope.start()

    // Awaiting in turn still lets both run together; an exception from either sync is rethrown
    // here.
    intercomSyncScope.await()
    iotCamerasScope.await()
}
