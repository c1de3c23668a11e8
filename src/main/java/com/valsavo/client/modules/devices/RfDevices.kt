package com.valsavo.client.modules.devices

import com.valsavo.client.modules.house.house.model.RfDeviceEntity
import kotlinx.coroutines.flow.first

internal suspend fun collectRfDevices(
    houseId: Int,
    includeDeleted: Boolean,
): List<RfDeviceEntity> {
    // Returns the first list the flow emits.
    return RfEntityRepository.observeDevices(houseId, includeDeleted).first()
}
