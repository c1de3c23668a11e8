/*
 * Fetches a house's Fenrofen cameras once by taking the first list the repository's camera flow
 * emits.
 */
package com.valsavo.client.modules.devices

import com.valsavo.client.modules.cameras.fenrofen.FenrofenCamEntity
import kotlinx.coroutines.flow.first

/**
 * getDevices puts this result last in its merged device list.
 */
internal suspend fun getMiariCameras(houseId: Int, includeDeleted: Boolean): List<FenrofenCamEntity> =
    DeviceEntityRepository.getFenrofenCamRepository.observeCameras(houseId, includeDeleted).first()
