package com.valsavo.client.repositories.devices

import com.valsavo.client.base.devices.wifi.WifiDeviceEntity
import com.valsavo.client.base.devices.wifi.toWifi

/**
 * Create a list of the [WifiDeviceEntity] items of a house, with or without deleted devices.
 */
internal suspend fun WiFiEntityRepository.loadHouseDevicesList(includeDeleted: Boolean, houseId: Int) =
    (if (!includeDeleted) {
        // Deleted devices are loaded only when includeDeleted is true. Otherwise this query loads
        // actual devices.
        wifiDeviceDao.allActualWifiDevicesByHouse(houseId)
    } else {
        wifiDeviceDao.allWifiDevicesByHouse(houseId)
    }).mapNotNull { it.toWifi() as? WifiDeviceEntity }
