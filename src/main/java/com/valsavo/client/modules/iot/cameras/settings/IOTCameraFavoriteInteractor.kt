/*
 * Reads and changes a camera's favorite flag through the camera repository. A camera is found by
 * its natural id and house id. Reading turns the repository's camera flow into a stream of
 * favorite values.
 */
package com.valsavo.client.modules.iot.cameras.settings

import com.valsavo.client.base.devices.helper.favorite
import com.valsavo.client.modules.iot.interactor.IOTFavoriteInteractor
import com.valsavo.client.repositories.devices.iot.cameras.IOTCamerasRepository
import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapNotNull

class IOTCameraFavoriteInteractor() : IOTFavoriteInteractor {

    /**
     * mapNotNull drops cameras whose favorite value is null. flowOn runs the repository flow and
     * the mapping on dispatcherIO, while the collector keeps its own context.
     */
    override suspend fun isFavorite(naturalId: String, houseIdV5: String): Flow<Boolean> {
        return IOTCamerasRepository.getIOTCameraFlow(naturalId, houseIdV5)
            .mapNotNull { cam -> cam.favorite }
            .flowOn(dispatcherIO)
    }

    /**
     * The repository update is keyed by idV5 and houseIdV5.
     */
    override suspend fun setFavorite(naturalId: String, idV5: String, houseIdV5: String, favorite: Boolean) {
        IOTCamerasRepository.updateFavorite(idV5, houseIdV5, favorite)
    }
}
