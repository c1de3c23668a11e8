/*
 * Takes a one-time snapshot of a house's INewCam cameras; it suspends until the repository flow
 * emits, and includeDeleted is passed straight through.
 */
package com.valsavo.client.modules.devices

import com.valsavo.client.modules.cameras.inewcam.model.entities.INewCamEntity
import com.valsavo.client.modules.cameras.inewcam.repositories.INewCamRepository
import kotlinx.coroutines.flow.first

internal suspend fun collectNewCamDevices(
    houseId: Int,
    includeDeleted: Boolean,
): List<INewCamEntity> {
    // Returns the first list the flow emits.
    return INewCamRepository.observeCameras(houseId, includeDeleted).first()
}
