/*
 * Reads and changes whether a Yoosee camera is hidden, keeping the local repository and the server
 * in step. isHidden turns the repository's camera flow into a flow of its hidden flag. setHide
 * runs on the IO dispatcher. It looks up the camera, writes the flag locally, then sends the same
 * flag to the device API for the active house.
 */
package com.valsavo.client.modules.cameras.yoosee.data.settings.main

import com.valsavo.client.Di
import com.valsavo.client.api.apis.DeviceApi
import com.valsavo.client.api.models.HiddenBody
import com.valsavo.client.modules.cameras.settings.interactor.main.IHideInteractor
import com.valsavo.client.repositories.devices.camera.YooseeRepository
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import org.koin.core.component.inject

class YooseeHideInteractor(private val houseManager: HouseManager) : IHideInteractor {
    
    private val deviceApi: DeviceApi by Di.inject()
    
    override suspend fun isHidden(
        naturalId: String,
        houseId: Int
    ): Flow<Boolean> {
        // Null emissions, where no camera matches, are dropped, so nothing is emitted until the
        // camera exists.
        return YooseeRepository.getCameraByNaturalIdFlow(naturalId, houseId)
            .filterNotNull()
            .map { it.hidden }
    }
    
    override suspend fun setHide(
        naturalId: String,
        houseId: Int,
        isHidden: Boolean
    ) {
        withContext(dispatcherIO) {
            // With no matching camera the block ends early, so neither the local record nor the
            // server is touched.
            val device = YooseeRepository.getCameraByNaturalId(naturalId, houseId) ?: return@withContext null
            val house = houseManager.requireActiveHouse()
            // The local write uses the stored camera's own houseId rather than the houseId
            // argument.
            YooseeRepository.changeVisibility(naturalId, device.houseId, isHidden)
            // The request is addressed by the active house's houseIdV5 and the camera's id, not by
            // naturalId.
            deviceApi.setHidden(house.houseIdV5, device.id, HiddenBody(isHidden))
        }
    }
}
