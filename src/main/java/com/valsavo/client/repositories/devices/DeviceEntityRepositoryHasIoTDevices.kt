/*
 * Checks on the IO dispatcher whether any stored IoT row for the house converts to an
 * IOTDeviceEntity.
 */
package com.valsavo.client.repositories.devices

import com.valsavo.client.base.devices.iot.IOTDeviceEntity
import com.valsavo.client.base.devices.iot.toIot
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun hasIoTDevices(houseIdV5: String): Boolean = withContext(Dispatchers.IO) {
    // The filter drops rows that convert to other types, and a house with no rows gives false.
    DeviceEntityRepository.iotDeviceDao.getIOTDevicesByHouseId(houseIdV5)
        .map { it.toIot() }.filterIsInstance<IOTDeviceEntity>()
        .isNotEmpty()
}
