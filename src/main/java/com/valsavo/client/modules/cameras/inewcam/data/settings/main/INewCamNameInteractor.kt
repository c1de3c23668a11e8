/*
 * Reads and changes a camera's display name. A rename updates the repository, goes to
 * HouseUploader, and then, if the camera's IP address is known, is sent to the camera over a
 * websocket built from that address and the camera password.
 */
package com.valsavo.client.modules.cameras.inewcam.data.settings.main

import com.valsavo.client.inewcam.ui.settings.services.INewWebSocketManager
import com.valsavo.client.modules.cameras.settings.interactor.main.INameInteractor
import com.valsavo.client.repositories.IPAddressRepository
import com.valsavo.client.repositories.devices.camera.INewCamRepository
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.repositories.house.sync.HouseUploader
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull

class INewCamNameInteractor(
    private val houseManager: HouseManager,
    private val ipAddressRepository: IPAddressRepository
) : INameInteractor {

    override suspend fun getName(naturalId: String, houseId: Int): Flow<String> {
        return INewCamRepository.getCameraByNaturalIdFlow(naturalId, houseId)
            .mapNotNull { it?.name }
    }

    override suspend fun setName(
        naturalId: String,
        houseId: Int,
        deviceNewName: String
    ) {
        val house = houseManager.requireActiveHouse()
        // The camera is found through the active house object, not the houseId argument; if none
        // matches, the rename stops with nothing changed.
        val camera = INewCamRepository.getCameraByNaturalId(house, naturalId) ?: return
        INewCamRepository.renameCamera(deviceNewName, camera)
        HouseUploader.modifyDevice(camera)
        // Without a known IP the local rename and upload still stand; only the message to the
        // camera is skipped.
        val ipAddress = ipAddressRepository.getIpAddress(naturalId) ?: return
        val connection = INewWebSocketManager(ipAddress, camera.password, naturalId)
        connection.sendFolderName(deviceNewName)
    }
}
