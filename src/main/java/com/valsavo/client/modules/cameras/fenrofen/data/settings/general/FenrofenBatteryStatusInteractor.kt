/*
 * Reports whether the camera found by natural id within a house meets isBatteryCameraOrDorbell,
 * using the injected repository lookup.
 */
package com.valsavo.client.modules.cameras.fenrofen.data.settings.general

import com.valsavo.client.Di
import com.valsavo.client.modules.cameras.settings.interactor.general.IBatteryStatusInteractor
import com.valsavo.client.repositories.devices.camera.FenrofenCamRepository
import org.koin.core.component.inject

class FenrofenBatteryStatusInteractor : IBatteryStatusInteractor {
    val fenrofenCamRepository: FenrofenCamRepository by Di.inject()

    override suspend fun isBatteryCameraOrDorbell(naturalId: String, houseId: Int): Boolean {
        val cameraDevice = fenrofenCamRepository.getCameraByNaturalId(naturalId, houseId)

        // A null lookup compares unequal to true, so an unknown camera gives false instead of
        // throwing.
        return cameraDevice?.isBatteryCameraOrDorbell() == true
    }
}
