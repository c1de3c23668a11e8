/*
 * Inserts a device through the DAO that matches its runtime type and returns that DAO's insert
 * result.
 */
package com.valsavo.client.repositories

import com.valsavo.client.modules.house.house.model.PowerStripEntity
import com.valsavo.client.modules.house.house.model.Relay2
import com.valsavo.client.modules.house.house.model.WallSwitch2Entity
import com.valsavo.client.modules.house.house.model.WifiDevicesEntity

suspend fun WiFiEntityRepository.saveDevice(device: WifiDevicesEntity):LongArray? {
    // Each device is wrapped in a one-element list because the DAO insert methods take lists.
    if(device is PowerStripEntity) {return powerStripDao().insert(listOf(device))}
    if(device is WallSwitch2Entity) {return wallSwitch2Dao().insert(listOf(device))}
    if(device is Relay2) {return relay2Dao().insert(listOf(device))}

     // A device that is not a power strip, wall switch or relay is inserted through the generic
     // Wi-Fi DAO.
     return wiFiDeviceDao().insert(listOf(device))
}
