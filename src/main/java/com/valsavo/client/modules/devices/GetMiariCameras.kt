package com.valsavo.client.modules.devices

import com.valsavo.client.modules.cameras.fenrofen.FenrofenCamEntity
import kotlinx.coroutines.flow.first

/**
 * Returns the first emitted list only; later updates are ignored.
 */
suspend fun getMiariCameras(houseId: Int, includeDeleted: Boolean): List<FenrofenCamEntity> =
    DeviceEntityRepository.miariCamRepository.observeCameras(houseId, includeDeleted).first()
