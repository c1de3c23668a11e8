package com.valsavo.client.repositories.devices

import com.valsavo.client.base.devices.wifi.WifiDeviceEntity
import com.valsavo.client.base.devices.wifi.toWifi

/**
 * Get one device with naturalId in active house
 * @param naturalId device naturalId for searching
 * @param deviceMode device working mode
 * @return WiFi device model or null
 */
suspend fun WiFiEntityRepository.getDeviceByNaturalId(
    naturalId: String,
    deviceMode: String
): WifiDeviceEntity? {
    // Scoped to the active house; a match that is not a WifiDeviceEntity returns null, same as no
    // match.
    return deviceDao.getDeviceByNaturalId(
        naturalId,
        houseManager.requireActiveHouse().id,
        deviceMode
    )?.toWifi() as? WifiDeviceEntity
}
