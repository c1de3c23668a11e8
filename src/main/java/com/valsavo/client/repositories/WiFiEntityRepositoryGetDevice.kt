/*
 * Finds one device by id within a house by asking each table in turn and returning the first
 * match.
 */
package com.valsavo.client.repositories

import com.valsavo.client.modules.house.house.model.WifiDevicesEntity

internal suspend fun WiFiEntityRepository.getDevice(
    deviceId: String,
    houseId: Int,
): WifiDevicesEntity? {
    wiFiDeviceDao().getDevice(deviceId, houseId)?.let { return it }
    wallSwitch2Dao().getDevice(deviceId, houseId)?.let { return it }
    relay2Dao().getDevice(deviceId, houseId)?.let { return it }
    // Null only when none of the four tables has the device.
    return powerStripDao().getDevice(deviceId, houseId)
}
