/*
 * Reports whether the house has any camera, from a single read of allCameras on the IO dispatcher.
 */
package com.valsavo.client.repositories.devices

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

/**
 * Check if has any camera devices
 */
suspend fun DeviceEntityRepository.hasCameras(houseId: Int, includeDeleted: Boolean) = withContext(Dispatchers.IO) {
    // first() uses the current emission only; an empty result gives false.
    allCameras(houseId, includeDeleted).first().isNotEmpty()
}
