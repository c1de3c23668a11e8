package com.valsavo.client.modules.cameras.settings.interactor.video

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Without overrides, night mode reports unavailable, getNightMode returns a flow that emits no
 * value, and setNightMode does nothing.
 */
interface INightModeInteractor {

    /**
     * Used to get current value for the night mode model.
     */
    suspend fun getNightMode(
        naturalId: String
    ): Flow<Int?> = flow { }

    /**
     * Used to check if night mode is available in the camera settings.
     */
    suspend fun nightModeAvailable(
        naturalId: String
    ): Boolean = false

    /**
     * Used to set current value for the night mode model.
     */
    suspend fun setNightMode(
        naturalId: String,
        value: Int
    ) { }
}
