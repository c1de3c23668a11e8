package com.valsavo.client.repositories.devices

import com.valsavo.client.base.entities_utils.updateInDb
import com.valsavo.client.database.entities.Device
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Same updateInDb write as insert, but this one also accepts a null device.
 */
suspend fun save(device: Device?) {
    withContext(Dispatchers.IO) {
        // Nothing to store when no device is given
        device?.let { it.updateInDb() }
    }
}
