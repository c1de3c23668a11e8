/*
 * Runs the DAO lookup by device idV5 and house idV5 on the IO dispatcher; the String house id
 * selects this overload.
 */
package com.valsavo.client.repositories.devices

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun DeviceEntityRepository.getDeviceByIdV5(idV5: String, houseIdv5: String) = withContext(Dispatchers.IO) {
    deviceDao.getDeviceByHouseAndIdV5(idV5, houseIdv5)
}
