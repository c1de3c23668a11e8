package com.valsavo.client.modules.cameras.settings.interactor.video

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * All members have defaults: unless overridden, comeback position reports unavailable, its state
 * flow completes without emitting, and enabling does nothing.
 */
interface IComebackPositionInteractor {

    /**
     * Used to set whether the comeback position enabled or not.
     */
    suspend fun setComebackPositionEnabled(
        naturalId: String,
        enabled: Boolean
    ) {
    }

    /**
     * Used to check if comeback position is available in the camera settings.
     */
    suspend fun comebackPositionAvailable(
        naturalId: String
    ): Boolean = false

    /**
     * Used to check if comeback position enabled.
     */
    suspend fun isComebackPositionEnabled(
        naturalId: String
    ) : Flow<Boolean?> = flow {}
}
