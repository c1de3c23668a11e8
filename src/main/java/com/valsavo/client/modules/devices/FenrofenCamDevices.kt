/*
 * Takes a one-time snapshot of a house's Fenrofen cameras from an observed stream, optionally with
 * deleted ones, instead of keeping a subscription.
 */
package com.valsavo.client.modules.devices

import com.valsavo.client.modules.cameras.fenrofen.FenrofenCamEntity
import kotlinx.coroutines.flow.first

internal suspend fun collectFenrofenCamDevices(
    houseId: Int,
    includeDeleted: Boolean,
): List<FenrofenCamEntity> {
    // Returns the first list the flow emits.
    return DeviceEntityRepository.getFenrofenCamRepository
        .observeCameras(houseId, includeDeleted)
        .first()
}
