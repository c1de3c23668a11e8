package com.valsavo.client.repositories.devices

import com.valsavo.client.base.devices.wifi.WifiDeviceEntity
import com.valsavo.client.base.devices.wifi.toWifi

/**
 * Get device by naturalId in the given house and mode, falling back to lookup by V5 id
 * @param anyDeviceId any id for device for searching
 * @param houseId id of the house
 * @param deviceMode device working mode
 * @return WiFi device model or null
 */
suspend fun WiFiEntityRepository.getDeviceByAnyDeviceId(
    anyDeviceId: String,
    houseId: Int,
    deviceMode: String
): WifiDeviceEntity? {
    // A natural-id match that is not a WifiDeviceEntity also falls through to the V5 lookup, which
    // passes neither houseId nor deviceMode.
    return (deviceDao.getDeviceByNaturalId(anyDeviceId, houseId, deviceMode)?.toWifi() as? WifiDeviceEntity)
        ?: (deviceDao.getDeviceByIdV5(anyDeviceId)?.toWifi() as? WifiDeviceEntity)
}
