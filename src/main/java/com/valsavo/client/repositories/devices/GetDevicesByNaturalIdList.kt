package com.valsavo.client.repositories.devices

import com.valsavo.client.base.devices.wifi.WifiDeviceEntity
import com.valsavo.client.base.devices.wifi.toWifi

/**
 * Get all devices with naturalId in active house
 * @param naturalId device naturalId for searching
 * @return list of WiFi device models
 */
suspend fun WiFiEntityRepository.getDeviceByNaturalId(naturalId: String): List<WifiDeviceEntity> =
    deviceDao.getDevicesByNaturalId(naturalId, houseManager.requireActiveHouse().id)
        .mapNotNull { it.toWifi() as? WifiDeviceEntity }
