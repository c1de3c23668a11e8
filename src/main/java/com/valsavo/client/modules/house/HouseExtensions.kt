package com.valsavo.client.modules.house

import com.valsavo.client.database.entities.House
import com.valsavo.client.modules.devices.wifi.localModels.utils.DeviceManager
import com.valsavo.client.repositories.house.hasCC
import com.valsavo.client.repositories.house.hasMasterWiFi

/**
 * Returns true on the first match: a CC device, then a master Wi-Fi device, then the 868 master
 * held by DeviceManager.
 */
suspend fun House.hasAnyMasterDevice(): Boolean {
    // a CC device counts as a master device
    if (hasCC()) return true

    // check master wifi device
    val masterWiFi: Boolean = hasMasterWiFi()
    if (masterWiFi) return true

    // check master 868 device
    if (DeviceManager.getRf868MasterDevice() != null) return true

    return false
}
