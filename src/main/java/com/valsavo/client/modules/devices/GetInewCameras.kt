package com.valsavo.client.modules.devices

import com.valsavo.client.modules.cameras.inewcam.model.entities.INewCamEntity
import com.valsavo.client.modules.cameras.inewcam.repositories.INewCamRepository
import kotlinx.coroutines.flow.first

/**
 * Returns the first list of iNew cameras emitted for the given [houseId].
 */
suspend fun getInewCameras(houseId: Int, includeDeleted: Boolean): List<INewCamEntity> =
    INewCamRepository.observeCameras(houseId, includeDeleted).first()
