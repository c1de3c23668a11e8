package com.valsavo.client.repositories

import com.valsavo.client.modules.house.house.model.PowerStripEntity
import com.valsavo.client.modules.house.house.model.Relay2
import com.valsavo.client.modules.house.house.model.WallSwitch2Entity
import com.valsavo.client.modules.house.house.model.WifiDevicesEntity

/**
 * Subtypes are routed to their own DAO. Any other WifiDevicesEntity falls through to
 * wiFiDeviceDao.
 */
suspend fun saveDevice(device: WifiDevicesEntity):LongArray {
    if(device is PowerStripEntity) {return WiFiEntityRepository.powerStripDao.insert(device)}
    if(device is WallSwitch2Entity) {return WiFiEntityRepository.wallSwitch2Dao.insert(device)}
    if(device is Relay2) {return WiFiEntityRepository.relay2Dao.insert(device)}

     return WiFiEntityRepository.wiFiDeviceDao.insert(device)
}
