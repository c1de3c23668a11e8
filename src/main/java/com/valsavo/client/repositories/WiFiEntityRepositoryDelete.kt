/*
 * Deletes one device through the DAO for its runtime subtype and returns that DAO's result, or 0
 * when the result is null.
 */
package com.valsavo.client.repositories

import com.valsavo.client.modules.house.house.model.PowerStripEntity
import com.valsavo.client.modules.house.house.model.Relay2
import com.valsavo.client.modules.house.house.model.WallSwitch2Entity
import com.valsavo.client.modules.house.house.model.WifiDevicesEntity

internal suspend fun WiFiEntityRepository.delete(device: WifiDevicesEntity): Int {
    // Each subtype check picks a table, and any other WifiDevicesEntity goes to the generic device
    // DAO.
    return when (device) {
        is PowerStripEntity -> powerStripDao().delete(listOf(device)) ?: 0
        is WallSwitch2Entity -> wallSwitch2Dao().delete(listOf(device)) ?: 0
        is Relay2 -> relay2Dao().delete(listOf(device)) ?: 0
        else -> wiFiDeviceDao().delete(listOf(device)) ?: 0
    }
}
