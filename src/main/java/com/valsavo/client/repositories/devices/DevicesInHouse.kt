/*
 * Takes a one-time snapshot of a house's devices from one of two DAO flows, chosen by
 * includeDeleted.
 */
package com.valsavo.client.repositories.devices

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

suspend fun DeviceEntityRepository.getDevices(includeDeleted: Boolean, houseId: Int) = withContext(Dispatchers.IO) {
    // True reads the full flow; false reads the "actual" flow.
    if (includeDeleted) {
        // first() takes only the current emission and cancels collection, so later changes are not
        // observed.
        deviceDao.allDeviceFlow(houseId).first()
    } else {
        deviceDao.allActualDeviceFlow(houseId).first()
    }
}
