/*
 * Looks up a camera's current RTSP URL by loading all of a house's cameras from the IOT API on the
 * IO dispatcher.
 */
package com.valsavo.client.modules.iot.cameras

import com.valsavo.android.iot.api.core.IOTApi
import com.valsavo.client.repositories.devices.iot.cameras.allPagedCameras
import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Fetches an up-to-date RTSP URL for a camera from the IOT API.
 */
class RtspUrlRefreshInteractor {

    suspend fun getRefreshedRtspUrl(idV5: String, houseIdV5: String): String? =
        withContext(dispatcherIO) {
            val entities = IOTApi.allPagedCameras(houseIdV5)
            // Takes the first camera whose id matches; null when none does.
            val camera = entities.firstOrNull { it.id == idV5 }
            // Null when the camera, its state or its URL is absent.
            val rtspUrl = camera?.state?.rtsp_url
            if (rtspUrl != null) {
                Timber.d("[IOT] Refreshed RTSP link: $rtspUrl")
            } else {
                Timber.d("[IOT] Refreshed RTSP link null")
            }
            rtspUrl
        }
}
