package com.valsavo.client.modules.devices

import com.valsavo.client.modules.cameras.inewcam.model.entities.INewCamEntity
import com.valsavo.client.modules.cameras.inewcam.repositories.INewCamRepository
import kotlinx.coroutines.flow.toList

internal suspend fun collectNewCamDevices(
    houseId: Int,
    includeDeleted: Boolean,
): List<INewCamEntity> {
    // toList suspends until the flow completes, so this returns only after every camera has been
    // emitted.
    return INewCamRepository.observeCameras(houseId, includeDeleted).toList()
}
