/*
 * Reports whether a house has any devices, reading the repository on the IO dispatcher.
 */
package com.valsavo.client.repositories.devices

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun hasDevices(houseId: Int, includeDeleted: Boolean): Boolean = withContext(Dispatchers.IO) {
    DeviceEntityRepository.getDevices(houseId, includeDeleted).isNotEmpty()
}
