package com.valsavo.client.repositories.devices

import com.valsavo.client.base.devices.wifi.WifiDeviceEntity
import com.valsavo.client.base.devices.wifi.toWifi

/**
 * Get devices with ids which are using V5
 * @param listIdV5 List<String> ids for searching
 * @param houseId house for which we want to get devices
 * @return List of WiFi devices, null where a device is not a WiFi device
 */
suspend fun WiFiEntityRepository.getAllDeviceByIdV5(listIdV5: List<String>, houseId: Int) =
    deviceDao.getAllDeviceByIdV5(listIdV5, houseId).map { it?.toWifi() as? WifiDeviceEntity }
