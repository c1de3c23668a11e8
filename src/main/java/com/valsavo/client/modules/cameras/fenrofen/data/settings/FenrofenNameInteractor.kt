/*
 * Reads and edits the stored name of the camera whose device ID FenrofenUser currently holds,
 * through the camera repository.
 */
package com.valsavo.client.modules.cameras.fenrofen.data.settings

import com.fenrofen.sdk.FenrofenUser
import com.valsavo.client.repositories.devices.camera.FenrofenCamRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class FenrofenNameInteractor(private val repository: FenrofenCamRepository) {
    suspend fun getName(): Flow<String> {
        val deviceID = FenrofenUser.getInstance().cameraInfo.deviceID
        // Duplicates are dropped by comparing whole camera objects before mapping, so the same
        // name can be emitted again when another field changes.
        return repository.observeCam(deviceID).distinctUntilChanged().map { cam -> cam.name }
    }

    suspend fun setName(name: String) {
        val deviceID = FenrofenUser.getInstance().cameraInfo.deviceID
        // If the repository has no camera for this ID, nothing is saved.
        val cam = repository.getCam(deviceID) ?: return
        cam.name = name
        repository.saveCam(deviceID, cam)
    }
}
