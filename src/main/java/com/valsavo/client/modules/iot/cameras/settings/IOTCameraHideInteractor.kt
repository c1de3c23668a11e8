/*
 * Reads and changes a camera's hidden flag through the camera repository. A camera is found by its
 * natural id and house id. Reading turns the repository's camera flow into a stream of hidden
 * values.
 */
package com.valsavo.client.modules.iot.cameras.settings

import com.valsavo.client.base.devices.helper.hidden
import com.valsavo.client.modules.iot.interactor.IOTHideInteractor
import com.valsavo.client.repositories.devices.iot.cameras.IOTCamerasRepository
import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapNotNull

class IOTCameraHideInteractor() : IOTHideInteractor {

    /**
     * mapNotNull drops cameras whose hidden value is null. flowOn runs the repository flow and the
     * mapping on dispatcherIO, while the collector keeps its own context.
     */
    override suspend fun isHidden(naturalId: String, houseIdV5: String): Flow<Boolean> {
        return IOTCamerasRepository.getIOTCameraFlow(naturalId, houseIdV5)
            .mapNotNull { cam -> cam.hidden }
            .flowOn(dispatcherIO)
    }

    /**
     * The repository update receives idV5, naturalId and houseIdV5, together with the new hidden
     * value.
     */
    override suspend fun setHide(naturalId: String, idV5: String, houseIdV5: String, hidden: Boolean) {
        IOTCamerasRepository.updateVisibility(idV5, naturalId, houseIdV5, hidden)
    }
}
