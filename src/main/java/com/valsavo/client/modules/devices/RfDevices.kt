package com.valsavo.client.modules.devices

import com.valsavo.client.modules.house.house.model.RfDeviceEntity
import kotlinx.coroutines.flow.toList

internal suspend fun collectRfDevices(
    houseId: Int,
    includeDeleted: Boolean,
): List<RfDeviceEntity> {
    // toList waits for the flow to complete before returning the devices.
    return RfEntityRepository.observeDevices(houseId, includeDeleted).toList()
}
