/*
 * Looks up a device by idV5 within an Int house id, on the IO dispatcher.
 */
package com.valsavo.client.repositories.devices

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun DeviceEntityRepository.getDeviceByIdV5(idV5: String, houseId: Int) = withContext(Dispatchers.IO) {
    deviceDao.getDeviceByIdV5(idV5, houseId)
}
