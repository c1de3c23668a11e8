package com.valsavo.client.modules.cameras.settings.interactor.video

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Without overrides, video color is unavailable, getVideoColor emits nothing before completing,
 * and setVideoColor ignores the given value.
 */
interface IVideoColorInteractor {

    /**
     * Used to check if video color is available in the camera settings.
     */
    suspend fun videoColorAvailable(
        naturalId: String
    ): Boolean = false

    /**
     * Used to get current value for the color camera settings.
     */
    suspend fun getVideoColor(
        naturalId: String
    ): Flow<Int?> = flow { }

    /**
     * Used to set current value for the color camera settings.
     */
    suspend fun setVideoColor(
        naturalId: String,
        value: Int
    ) { }
}
