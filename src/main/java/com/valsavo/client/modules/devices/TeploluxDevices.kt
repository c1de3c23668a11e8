package com.valsavo.client.modules.devices

import com.valsavo.client.modules.devices.teplolux.TeploluxDevice
import com.valsavo.client.modules.devices.teplolux.TeploluxRepository
import kotlinx.coroutines.flow.toList

internal suspend fun collectTeploluxDevices(
    houseId: Int,
    includeDeleted: Boolean,
): List<TeploluxDevice> {
    // Returns only after getDevicesFlow completes, with every emitted device in the list.
    return TeploluxRepository.getDevicesFlow(houseId, includeDeleted).toList()
}
