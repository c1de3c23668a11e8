package com.valsavo.client.modules.cameras.settings.interactor.video

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Unless overridden, RTSP reports unavailable, its enabled flow completes without emitting, and
 * setRTSPEnabled ignores the request.
 */
interface IRTSPInteractor {

    /**
     * Used to check if rtsp is available in the camera settings.
     */
    suspend fun rtspAvailable(
        naturalId: String
    ): Boolean = false

    /**
     * Used to check if RTSP is enabled.
     */
    suspend fun isRTSPEnabled(
        naturalId: String,
        houseId: Int
    ): Flow<Boolean?> = flow { }

    /**
     * Used to set the value for the RTSP.
     */
    suspend fun setRTSPEnabled(
        naturalId: String,
        houseId: Int,
        enabled: Boolean
    ) { }
}
