/*
 * Finds a house's first actual device that maps to a Wi-Fi entity.
 */
package com.valsavo.client.repositories.devices

import com.valsavo.client.base.devices.wifi.WifiDeviceEntity
import com.valsavo.client.base.devices.wifi.toWifi

internal suspend fun WiFiEntityRepository.getFirstActualDevice(
    naturalId: String,
    houseId: Int,
): WifiDeviceEntity? {
    // Null or non-Wi-Fi mappings are skipped; null when none match.
    return deviceDao.getActualDevice(naturalId, houseId).firstNotNullOfOrNull { it.toWifi() as? WifiDeviceEntity }
}
