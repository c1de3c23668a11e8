/*
 * Reads and renames the camera the Fenrofen SDK currently holds, looking it up in
 * FenrofenCamRepository by the SDK's device id within the given house.
 */
package com.valsavo.client.modules.cameras.fenrofen.data.settings.main

import com.fenrofen.sdk.FenrofenUser
import com.valsavo.client.modules.cameras.settings.interactor.main.INameInteractor
import com.valsavo.client.repositories.devices.camera.FenrofenCamRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

class FenrofenNameInteractor(
    private val repository: FenrofenCamRepository,
) : INameInteractor {
    /**
     * Reads the camera currently selected in the Fenrofen SDK; naturalId is not used, and nothing is
     * emitted while that camera is absent.
     */
    override suspend fun getName(naturalId: String, houseId: Int): Flow<String> {
        val deviceID = FenrofenUser.getInstance().cameraInfo.deviceID
        return repository.getCameraByNaturalIdFlow(deviceID, houseId)
            .filterNotNull()
            .map { it.name }
    }

    /**
     * naturalId is also ignored here, and if no camera matches the device id, nothing is changed.
     */
    override suspend fun setName(naturalId: String, houseId: Int, deviceNewName: String) {
        val deviceID = FenrofenUser.getInstance().cameraInfo.deviceID
        repository.getCameraByNaturalId(deviceID, houseId)?.let {
            repository.renameCamera(
                deviceNewName,
                it.apply { name = deviceNewName }
            )
        }
    }
}
