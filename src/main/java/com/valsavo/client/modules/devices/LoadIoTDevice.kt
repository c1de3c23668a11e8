package com.valsavo.client.modules.devices

import com.valsavo.client.base.room.Database
import com.valsavo.client.modules.iot.devices.IotDeviceEntity

/**
 * Returns the IoT device with [deviceId].
 */
suspend fun getIoTDevice(deviceId: String): IotDeviceEntity? =
    Database.roomDatabase.getMetersDao().getDeviceById(deviceId)
