/*
 * Fetches all paged relays of a house on the IO dispatcher and returns the RTSP URL of the one
 * whose id matches.
 */
package com.valsavo.client.modules.iot.intercoms

import com.valsavo.android.iot.api.core.IOTApi
import com.valsavo.client.repositories.devices.iot.intercom.allPagedRelays
import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlinx.coroutines.withContext
import timber.log.Timber

class RtspUrlRefreshInteractor {

    suspend fun getRefreshedRtspUrl(
        naturalId: Int,
        houseIdV5: String
    ): String? = withContext(dispatcherIO) {
        val intercomsOnInner = IOTApi.allPagedRelays(houseIdV5)

        // The first match wins, and no match or a null rtspUrl both return null.
        intercomsOnInner.firstOrNull {
            it.id == naturalId
        }?.rtspUrl.apply {
            if (this != null) {
                Timber.d("[IOT] Refreshed RTSP link: $this")
            } else {
                Timber.d("[IOT] Refreshed RTSP link null")
            }
        }
    }
}
