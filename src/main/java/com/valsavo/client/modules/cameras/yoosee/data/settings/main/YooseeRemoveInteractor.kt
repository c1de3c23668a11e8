/*
 * Removes a Yoosee camera: it is looked up in YooseeRepository by natural id and house id, then
 * deleted.
 */
package com.valsavo.client.modules.cameras.yoosee.data.settings.main

import com.valsavo.client.modules.cameras.settings.interactor.main.IRemoveInteractor
import com.valsavo.client.repositories.devices.camera.YooseeRepository

/**
 * Интерактор для удаления камеры Yoosee
 */
class YooseeRemoveInteractor : IRemoveInteractor {

    override suspend fun remove(naturalId: String, houseId: Int) {
        // A null lookup ends the call without error.
        YooseeRepository.getCameraByNaturalId(naturalId, houseId)?.let {
            YooseeRepository.deleteCamera(it)
        }
    }
}
