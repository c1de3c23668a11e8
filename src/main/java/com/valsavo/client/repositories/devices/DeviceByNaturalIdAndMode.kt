/*
 * Fetches the device matching natural id, house id and device mode on the IO dispatcher; the mode
 * argument selects this overload.
 */
package com.valsavo.client.repositories.devices

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun DeviceEntityRepository.getDeviceByNaturalId(naturalId: String, houseId: Int, deviceMode: String) =
    withContext(Dispatchers.IO) {
        deviceDao.getDeviceByNaturalId(naturalId, houseId, deviceMode)
    }
