/*
 * Without a mode argument, this overload calls the DAO's plural natural-id query for the house, on
 * the IO dispatcher.
 */
package com.valsavo.client.repositories.devices

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun DeviceEntityRepository.getDeviceByNaturalId(naturalId: String, houseId: Int) = withContext(Dispatchers.IO) {
    deviceDao.getDevicesByNaturalId(naturalId, houseId)
}
