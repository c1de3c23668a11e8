/*
 * Streams and updates the stored room of the camera whose device ID comes from FenrofenUser's
 * current camera info, using the repository entity for both.
 */
package com.valsavo.client.modules.cameras.fenrofen.data.settings

import com.fenrofen.sdk.FenrofenUser
import com.valsavo.client.modules.cameras.fenrofen.FenrofenCamEntity
import com.valsavo.client.repositories.devices.camera.FenrofenCamRepository
import com.valsavo.client.modules.control_center.deviceNative.Room
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

class FenrofenRoomInteractor(private val repository: FenrofenCamRepository) {

    suspend fun getRoom(): Flow<String> {
        val cameraId = FenrofenUser.getInstance().cameraInfo.deviceID
        // Null entity emissions are skipped, and each remaining room string is wrapped in Room to
        // produce its localizeName.
        return repository.getEntityFlow(cameraId).filterNotNull().map { Room(it.room).localizeName }
    }

    suspend fun setRoom(room: String?) {
        val cameraId = FenrofenUser.getInstance().cameraInfo.deviceID
        // If the repository has no entity for this ID, nothing is changed or saved.
        val cam: FenrofenCamEntity = repository.getEntity(cameraId) ?: return
        cam.room = room ?: "default_room_name"
        repository.saveEntity(cam)
    }
}
