/*
 * Takes a one-time snapshot of a house's Teplolux devices; first() suspends until the flow emits
 * and throws if it completes empty.
 */
package com.valsavo.client.modules.devices

import com.valsavo.client.modules.devices.teplolux.TeploluxDevice
import com.valsavo.client.modules.devices.teplolux.TeploluxRepository
import kotlinx.coroutines.flow.first

internal suspend fun collectTeploluxDevices(
    houseId: Int,
    includeDeleted: Boolean,
): List<TeploluxDevice> {
    // Returns the first list getDevicesFlow emits.
    return TeploluxRepository.getDevicesFlow(houseId, includeDeleted).first()
}
