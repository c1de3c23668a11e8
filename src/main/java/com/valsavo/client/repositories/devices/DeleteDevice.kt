package com.valsavo.client.repositories.devices

import com.valsavo.client.base.devices.wifi.WifiDeviceEntity

/**
 * Delete device from database
 * @param device entity of device
 * @return count of deleted entity
 */
suspend fun WiFiEntityRepository.delete(device: WifiDeviceEntity): Int =
    this.deviceDao.delete(device.p)
