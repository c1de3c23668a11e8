/*
 * Reads and sets a camera's video-rotation flag by naturalId and houseId; the defaults emit no
 * value and store nothing.
 */
package com.valsavo.client.modules.cameras.settings.interactor.video

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

interface IVideoRotationInteractor {
    suspend fun getVideoRotationEnabled(naturalId: String, houseId: Int): Flow<Boolean> = flow {}
    suspend fun setVideoRotationEnabled(naturalId: String, houseId: Int, enabled: Boolean) {}
}
