/*
 * Loads an IoT device by natural id and house idV5, returning null when none is found or the
 * conversion gives another type.
 */
package com.valsavo.client.repositories.devices

import com.valsavo.client.base.devices.base.IBaseDevice
import com.valsavo.client.base.devices.iot.IOTDeviceEntity
import com.valsavo.client.base.devices.iot.toIot
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun DeviceEntityRepository.getIoTDevice(naturalId: String, houseIdV5: String): IOTDeviceEntity? =
    withContext(Dispatchers.IO) {
        // ?. skips toIot() when the DAO returns null, leaving device null.
        val device: IBaseDevice? = iotDeviceDao.getIOTDevice(naturalId, houseIdV5)?.toIot()
        // as? yields null instead of throwing when toIot() returns some other IBaseDevice.
        device as? IOTDeviceEntity
    }
