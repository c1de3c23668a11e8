/*
 * Forwards a warm-floor time-range request for one device to TeploluxWarmFloorControlRepository
 * and returns its Boolean result unchanged.
 */
package com.valsavo.client.modules.devices.teplolux

import com.valsavo.client.api.models.teplolux.SetTimeRangeRequest

class TeploluxDeviceControlInteractor {
    suspend fun setTimeRange(
        device_id: String,
        request: SetTimeRangeRequest,
    ): Boolean {
        return TeploluxWarmFloorControlRepository.setTimeRange(device_id, request)
    }
}
