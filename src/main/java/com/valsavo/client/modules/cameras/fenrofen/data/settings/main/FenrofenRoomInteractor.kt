/*
 * Reads and writes a Fenrofen camera's room name in FenrofenCamRepository. Room names are read as
 * a flow, and a room change is saved back to the repository.
 */
package com.valsavo.client.modules.cameras.fenrofen.data.settings.main

import com.fenrofen.sdk.FenrofenUser
import com.valsavo.client.modules.cameras.settings.interactor.main.IRoomInteractor
import com.valsavo.client.repositories.devices.camera.FenrofenCamRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.mapNotNull

class FenrofenRoomInteractor(
    private val repository: FenrofenCamRepository
): IRoomInteractor {

    override suspend fun getRoom(naturalId: String, houseId: Int): Flow<String> {
        val cameraInfo = FenrofenUser.getInstance().cameraInfo
        // The flow is keyed by deviceID from the SDK user's current cameraInfo, not by naturalId.
        // Null cameras and null room names are dropped, so nothing is emitted until both exist.
        return repository.getCameraByNaturalIdFlow(cameraInfo.deviceID, houseId)
            .filterNotNull()
            .mapNotNull {
                it.roomName
            }
    }

    override suspend fun setRoom(naturalId: String, houseId: Int, newRoom: String?) {
        // If no camera is stored, the call returns silently. A null newRoom is passed on as is.
        val camera = repository.getCameraByNaturalId(naturalId, houseId) ?: return
        camera.setRoomName(newRoom)
        repository.updateCamera(camera)
    }
}
