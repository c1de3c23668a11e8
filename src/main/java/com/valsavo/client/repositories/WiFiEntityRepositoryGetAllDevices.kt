/*
 * Gathers device rows for one house from the four device tables into one list in a fixed order:
 * generic devices, relay2, power strips, then wall switches.
 */
package com.valsavo.client.repositories

import com.valsavo.client.modules.house.house.model.WifiDevicesEntity

/**
 * houseId limits every query to that house, and if no table has a row the result is an empty list.
 */
internal suspend fun WiFiEntityRepository.getAllDevices(
    includeToDelete: Boolean,
    houseId: Int,
): List<WifiDevicesEntity> {
    val devices = mutableListOf<WifiDevicesEntity>()
    // When true, rows marked deleted are kept; otherwise the WithoutDeleted queries leave them
    // out.
    if (includeToDelete) {
        devices.addAll(wiFiDeviceDao().allDevices(houseId))
        devices.addAll(relay2Dao().allDevices(houseId))
        devices.addAll(powerStripDao().allDevices(houseId))
        devices.addAll(wallSwitch2Dao().allDevices(houseId))
    } else {
        devices.addAll(wiFiDeviceDao().allDevicesWithoutDeleted(houseId))
        devices.addAll(relay2Dao().allDevicesWithoutDeleted(houseId))
        devices.addAll(powerStripDao().allDevicesWithoutDeleted(houseId))
        devices.addAll(wallSwitch2Dao().allDevicesWithoutDeleted(houseId))
    }
    // Hands back a new list rather than the mutable working list.
    return devices.toList()
}

/**
 * The devices of every house, rows marked deleted left out, in the same table order.
 */
internal suspend fun WiFiEntityRepository.getAllDevices(): List<WifiDevicesEntity> =
    wiFiDeviceDao().allDevices() + relay2Dao().allDevices() + powerStripDao().allDevices() + wallSwitch2Dao().allDevices()
