/*
 * Stores a device through its updateInDb helper on the IO dispatcher, suspending until the write
 * returns.
 */
package com.valsavo.client.repositories.devices

import com.valsavo.client.base.entities_utils.updateInDb
import com.valsavo.client.database.entities.Device
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun insert(device: Device) {
    withContext(Dispatchers.IO) {
        device.updateInDb()
    }
}
