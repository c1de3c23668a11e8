package com.valsavo.client.modules.cameras.fenrofen.data.settings

import com.valsavo.client.modules.cameras.fenrofen.FenrofenCamEntity
import com.valsavo.client.repositories.devices.camera.FenrofenCamRepository
import com.valsavo.client.modules.cameras.fenrofen.data.FenrofenManager

class FenrofenRemoveInteractor(
    private val fenrofenCamRepository: FenrofenCamRepository
) {

    /**
     * The device is deleted through FenrofenManager first. The local entity is removed only if that
     * call returns without throwing.
     */
    suspend fun remove(entity: FenrofenCamEntity) {
        FenrofenManager.deleteDevice(entity.id, 0)
        fenrofenCamRepository.deleteCamera(entity)
    }

}
