/*
 * Reads and writes camera names for the IOTNameInteractor contract by delegating both operations
 * to IOTCamerasRepository.
 */
package com.valsavo.client.modules.iot.cameras.settings

import com.valsavo.client.modules.iot.interactor.IOTNameInteractor
import com.valsavo.client.repositories.devices.iot.cameras.IOTCamerasRepository
import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapNotNull

class IOTCameraNameInteractor : IOTNameInteractor {
    /**
     * Emits the name each time the repository flow yields a camera whose name is non-null,
     * skipping null cameras and null names, with upstream work on dispatcherIO.
     */
    override suspend fun getName(naturalId: String, houseIdV5: String): Flow<String> =
        IOTCamerasRepository.getIOTCameraFlow(naturalId, houseIdV5)
            .filterNotNull()
            .mapNotNull { it.name }
            .flowOn(dispatcherIO)

    override suspend fun setName(naturalId: String, idV5: String, houseIdV5: String, name: String) {
        IOTCamerasRepository.updateName(idV5, houseIdV5, name)
    }
}
