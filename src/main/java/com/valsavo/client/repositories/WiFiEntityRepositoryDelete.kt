package com.valsavo.client.repositories

import com.valsavo.client.modules.house.house.model.PowerStripEntity
import com.valsavo.client.modules.house.house.model.Relay2
import com.valsavo.client.modules.house.house.model.WallSwitch2Entity
import com.valsavo.client.modules.house.house.model.WifiDevicesEntity

internal suspend fun WiFiEntityRepository.delete(device: WifiDevicesEntity): Int {
    // Every WifiDevicesEntity that is not one of these three subtypes goes to the generic device
    // DAO, so a new subtype needs its own branch here.
    return when (device) {
        is PowerStripEntity -> powerStripDao().delete(device)
        is WallSwitch2Entity -> wallSwitch2Dao().delete(device)
        is Relay2 -> relay2Dao().delete(device)
        else -> wiFiDeviceDao().delete(device)
    }
}
