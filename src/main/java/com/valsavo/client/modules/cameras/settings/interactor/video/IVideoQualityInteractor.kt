/*
 * Camera video-quality operations keyed by naturalId and houseId, each with a no-op default so an
 * implementer overrides only what it supports.
 */
package com.valsavo.client.modules.cameras.settings.interactor.video

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

interface IVideoQualityInteractor {
    /**
     * The default flow completes without emitting.
     */
    suspend fun getVideoQuality(naturalId: String, houseId: Int): Flow<String> = flow {}
    suspend fun getSupportQuality(naturalId: String, houseId: Int): Array<String> = arrayOf()
    suspend fun setVideoQuality(naturalId: String, houseId: Int, value: String) {}

    suspend fun videoQualityAvailable(naturalId: String): Boolean = false
}
