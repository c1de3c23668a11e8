package com.valsavo.client.repositories.devices

import com.valsavo.client.base.devices.wifi.WifiDeviceEntity
import com.valsavo.client.base.devices.wifi.toWifi

/**
 * Get one device with V5 id in house
 * @param idV5 device V5 id for searching
 * @param houseId house for which we want to get device
 * @return WiFi device model or null
 */
suspend fun WiFiEntityRepository.getDeviceByIdV5(idV5: String, houseId: Int): WifiDeviceEntity? =
    deviceDao.getDeviceByIdV5(idV5, houseId)?.toWifi() as? WifiDeviceEntity
