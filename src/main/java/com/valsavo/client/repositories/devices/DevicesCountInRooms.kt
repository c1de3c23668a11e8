/*
 * The per-room counterpart of the house count, read from the DAO on the IO dispatcher.
 */
package com.valsavo.client.repositories.devices

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun DeviceEntityRepository.getDevicesCountInRooms(houseId: Int) = withContext(Dispatchers.IO) {
    deviceDao.devicesAndGroupsCountInRooms(houseId)
}
