/*
 * Returns a house's devices linked to a cc id as a List of Device, run on the IO dispatcher.
 */
package com.valsavo.client.repositories.devices

import com.valsavo.client.database.entities.Device
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun DeviceEntityRepository.getHouseDevicesByCCid(ccId: String, houseId: Int): List<Device> =
    withContext(Dispatchers.IO) {
        // This query goes through ccDeviceDao, not deviceDao as the sibling lookups do.
        ccDeviceDao.getHouseDevicesByCCid(ccId, houseId)
    }
