/*
 * Checks on the IO dispatcher whether the house keyed by this string id has an intercom among its
 * stored IoT rows.
 */
package com.valsavo.client.repositories.devices

import com.valsavo.client.base.devices.iot.IOTIntercomEntity
import com.valsavo.client.base.devices.iot.toIot
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun hasIntercomDevices(houseIdV5: String): Boolean = withContext(Dispatchers.IO) {
    // Each row is converted before filtering, so a house with no rows gives false.
    DeviceEntityRepository.iotDeviceDao.getIOTDevicesByHouseId(houseIdV5)
        .map { it.toIot() }.filterIsInstance<IOTIntercomEntity>()
        .isNotEmpty()
}
