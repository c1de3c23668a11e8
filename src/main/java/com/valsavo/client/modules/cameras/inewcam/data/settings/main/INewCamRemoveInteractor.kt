/*
 * Marks an INewCam camera deleted in the active house found through houseManager, then sends that
 * deletion through HouseUploader.
 */
package com.valsavo.client.modules.cameras.inewcam.data.settings.main

import com.valsavo.client.modules.cameras.settings.interactor.main.IRemoveInteractor
import com.valsavo.client.repositories.devices.camera.INewCamRepository
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.repositories.house.sync.HouseUploader

class INewCamRemoveInteractor(
    private val houseManager: HouseManager
) : IRemoveInteractor {
    override suspend fun remove(naturalId: String, houseId: Int) {
        val house = houseManager.requireActiveHouse()
        // An unknown natural id ends the call quietly, so nothing is marked or uploaded.
        val camera = INewCamRepository.getCameraByNaturalId(house, naturalId) ?: return
        INewCamRepository.markDeleted(camera)
        HouseUploader.deleteDevice(camera)
    }
}
