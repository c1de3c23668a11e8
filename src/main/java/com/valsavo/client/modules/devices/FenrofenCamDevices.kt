package com.valsavo.client.modules.devices

import com.valsavo.client.modules.cameras.fenrofen.FenrofenCamEntity
import kotlinx.coroutines.flow.toList

internal suspend fun collectFenrofenCamDevices(
    houseId: Int,
    includeDeleted: Boolean,
): List<FenrofenCamEntity> {
    // Returns only when the observed flow completes; each emitted camera becomes one list element.
    return DeviceEntityRepository.getFenrofenCamRepository
        .observeCameras(houseId, includeDeleted)
        .toList()
}
