/*
 * Looks up one device in a house by its in-house id, asking the generic Wi-Fi DAO first and then
 * the wall switch, relay and power strip DAOs in that order.
 */
package com.valsavo.client.repositories

import com.valsavo.client.modules.house.house.model.WifiDevicesEntity

suspend fun WiFiEntityRepository.getDeviceInHouse(idInHouse: String, houseId: Int): WifiDevicesEntity? {
    var device: WifiDevicesEntity?
    device = wiFiDeviceDao().getDeviceInHouse(idInHouse, houseId)
    if (device != null) {
        return device
    }
    // Each later DAO is queried only when every earlier one returned null, so the first match
    // wins.
    device = wallSwitch2Dao().getDeviceInHouse(idInHouse, houseId)
    if (device != null) {
        return device
    }
    device = relay2Dao().getDeviceInHouse(idInHouse, houseId)
    if (device != null) {
        return device
    }
    // The result is null when no DAO finds the device.
    return powerStripDao().getDeviceInHouse(idInHouse, houseId)
}
