package com.valsavo.client.repositories.devices

import com.valsavo.client.base.devices.wifi.WifiDeviceEntity
import com.valsavo.client.base.devices.wifi.toWifi

/**
 * Create a list of all stored devices that map to a [WifiDeviceEntity].
 */
internal suspend fun WiFiEntityRepository.loadAllDevices() =
    wifiDeviceDao.allWifiDevices().mapNotNull { it.toWifi() as? WifiDeviceEntity }
