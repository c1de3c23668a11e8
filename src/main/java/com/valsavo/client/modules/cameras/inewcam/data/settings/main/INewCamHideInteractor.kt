/*
 * Exposes and changes a camera's hidden flag by natural id. Reads stream from the camera
 * repository, while a write runs on the IO dispatcher, updating the stored camera before sending
 * the flag to the device API.
 */
package com.valsavo.client.modules.cameras.inewcam.data.settings.main

import com.valsavo.client.Di
import com.valsavo.client.api.apis.DeviceApi
import com.valsavo.client.api.models.HiddenBody
import com.valsavo.client.modules.cameras.settings.interactor.main.IHideInteractor
import com.valsavo.client.repositories.devices.camera.INewCamRepository
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import org.koin.core.component.inject

class INewCamHideInteractor(private val houseManager: HouseManager) : IHideInteractor {

    private val deviceApi: DeviceApi by Di.inject()

    override suspend fun isHidden(naturalId: String, houseId: Int): Flow<Boolean> {
        // Null emissions, when no camera matches, are dropped, so the flow emits nothing rather
        // than a default value.
        return INewCamRepository.getCameraByNaturalIdFlow(naturalId, houseId)
            .filterNotNull()
            .map { it.hidden }
    }

    override suspend fun setHide( naturalId: String, houseId: Int, isHidden: Boolean) {
        withContext(dispatcherIO) {
            val house = houseManager.requireActiveHouse()
            // With no matching camera the block ends early, so neither the stored flag nor the
            // server call happens.
            val camera = INewCamRepository.getCameraByNaturalId(naturalId, houseId) ?: return@withContext null
            INewCamRepository.changeVisibility(naturalId, house.id, isHidden)
            deviceApi.setHidden(house.houseIdV5, camera.id, HiddenBody(isHidden))
        }
    }
}
