/*
 * Returns the first device with this natural id in the active house that maps to a Wi-Fi entity.
 */
package com.valsavo.client.repositories.devices

import com.valsavo.client.base.devices.wifi.WifiDeviceEntity
import com.valsavo.client.base.devices.wifi.toWifi

internal suspend fun WiFiEntityRepository.getFirstDeviceByNatural(naturalId: String): WifiDeviceEntity? {
    // The active house is resolved on every call.
    val activeHouseId = houseManager.requireActiveHouse().id
    return deviceDao.getDevicesByNaturalId(naturalId, activeHouseId).firstNotNullOfOrNull { it.toWifi() as? WifiDeviceEntity }
}
