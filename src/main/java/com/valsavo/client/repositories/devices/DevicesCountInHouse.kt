/*
 * Returns the DAO's devices-and-groups count for one house, computed on the IO dispatcher.
 */
package com.valsavo.client.repositories.devices

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun DeviceEntityRepository.getDevicesCountInHouse(houseId: Int) = withContext(Dispatchers.IO) {
    deviceDao.devicesAndGroupsCountInHouse(houseId)
}
