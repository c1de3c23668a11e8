/*
 * Hides or shows one camera: isHidden streams the stored camera's hidden flag, and setHide changes
 * that flag in the local repository and then sends it to the server through DeviceApi. setHide
 * finds the camera by the device id the Fenrofen SDK currently holds, but writes the local change
 * under the naturalId it is given.
 */
package com.valsavo.client.modules.cameras.fenrofen.data.settings.main

import com.fenrofen.sdk.FenrofenUser
import com.valsavo.client.Di
import com.valsavo.client.api.apis.DeviceApi
import com.valsavo.client.api.models.HiddenBody
import com.valsavo.client.modules.cameras.settings.interactor.main.IHideInteractor
import com.valsavo.client.repositories.devices.camera.FenrofenCamRepository
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import org.koin.core.component.inject

class FenrofenHideInteractor(
    private val houseManager: HouseManager,
    private val repository: FenrofenCamRepository,
) : IHideInteractor {
    /**
     * Resolved from Di on first use of deviceApi, not when the interactor is built.
     */
    private val deviceApiLazy = Di.inject<DeviceApi>()
    private val deviceApi: DeviceApi
        get() = deviceApiLazy.value

    /**
     * Null emissions are dropped, so nothing is emitted while no camera matches naturalId in that
     * house.
     */
    override suspend fun isHidden(naturalId: String, houseId: Int): Flow<Boolean> =
        repository.getCameraByNaturalIdFlow(naturalId = naturalId, houseId)
            .filterNotNull()
            .map { it.hidden }

    override suspend fun setHide(naturalId: String, houseId: Int, isHidden: Boolean) {
        withContext(dispatcherIO) {
            // The camera is found by the device id the Fenrofen SDK currently holds, not by
            // naturalId.
            val deviceID = FenrofenUser.getInstance().cameraInfo.deviceID
            // With no matching camera the block ends early, and neither the repository nor the
            // server is touched.
            val camera = (repository.getCameraByNaturalId(deviceID, houseId = houseId)
                ?: return@withContext null)

            val building = houseManager.getHouseById(camera.houseId)
            // This runs before the house check, so the local flag changes even when the house is
            // unknown and no server call follows.
            repository.changeVisibility(naturalId, camera.houseId, isHidden)
            if (building == null) return@withContext null

            // The server call uses the house's houseIdV5 and the camera's id.
            deviceApi.setHidden(building.houseIdV5, camera.id, HiddenBody(isHidden))
        }
    }
}
