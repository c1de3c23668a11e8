/*
 * Reads and changes an INewCam camera's room by natural id. Reads come from the repository's
 * camera flow; writes find the camera in the active house, change its room locally, then upload
 * the modified device.
 */
package com.valsavo.client.modules.cameras.inewcam.data.settings.main

import com.valsavo.client.modules.cameras.settings.interactor.main.IRoomInteractor
import com.valsavo.client.repositories.devices.camera.INewCamRepository
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.repositories.house.sync.HouseUploader

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull

class INewCamRoomInteractor(
    private val houseManager: HouseManager
) : IRoomInteractor {
    override suspend fun getRoom(naturalId: String, houseId: Int): Flow<String> =
        INewCamRepository.getCameraByNaturalIdFlow(naturalId, houseId).mapNotNull { it?.roomName }

    override suspend fun setRoom(naturalId: String, houseId: Int, newRoom: String?) {
        val house = houseManager.requireActiveHouse()
        val camera = INewCamRepository.getCameraByNaturalId(house, naturalId) ?: return
        // A null room leaves the camera as it is and uploads nothing.
        if (newRoom != null) {
            INewCamRepository.changeRoom(newRoom, camera)
            HouseUploader.modifyDevice(camera)
        }
    }
}
