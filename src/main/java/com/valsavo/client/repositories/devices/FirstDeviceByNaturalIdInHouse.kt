/*
 * Finds the first device in a given house, by natural id, that maps to a Wi-Fi entity.
 */
package com.valsavo.client.repositories.devices

import com.valsavo.client.base.devices.wifi.WifiDeviceEntity
import com.valsavo.client.base.devices.wifi.toWifi

internal suspend fun WiFiEntityRepository.getFirstDeviceByNatural(
    naturalId: String,
    houseId: Int,
): WifiDeviceEntity? {
    // Mappings that don't match are skipped.
    return deviceDao.getDevicesByNaturalId(naturalId, houseId).firstNotNullOfOrNull { it.toWifi() as? WifiDeviceEntity }
}
