package com.valsavo.client.repositories.devices

import com.valsavo.client.base.devices.wifi.WifiDeviceEntity
import com.valsavo.client.base.devices.wifi.toWifi

/**
 * Create a list of the [WifiDeviceEntity] items of a house given by its V5 id, with or without deleted devices.
 */
internal suspend fun WiFiEntityRepository.loadHouseV5DevicesList(includeDeleted: Boolean, houseIdV5: String) =
    (if (!includeDeleted) {
        // Deleted devices are loaded only when includeDeleted is true. Otherwise this query loads
        // actual devices.
        wifiDeviceDao.allActualWifiDevicesByHouseV5(houseIdV5)
    } else {
        wifiDeviceDao.allWifiDevicesByHouseV5(houseIdV5)
    }).mapNotNull { it.toWifi() as? WifiDeviceEntity }
