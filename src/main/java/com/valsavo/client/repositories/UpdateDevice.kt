/*
 * Updates a device through the DAO that matches its runtime type and returns that DAO's update
 * result.
 */
package com.valsavo.client.repositories

import com.valsavo.client.modules.house.house.model.PowerStripEntity
import com.valsavo.client.modules.house.house.model.Relay2
import com.valsavo.client.modules.house.house.model.WallSwitch2Entity
import com.valsavo.client.modules.house.house.model.WifiDevicesEntity

suspend fun WiFiEntityRepository.updateDevice(device: WifiDevicesEntity): Int? {
    // The type checks run in the same order as in saveDevice, so an insert and a later update
    // reach the same DAO.
    if(device is PowerStripEntity) {return powerStripDao().update(listOf(device))}
    if(device is WallSwitch2Entity) {return wallSwitch2Dao().update(listOf(device))}
    if(device is Relay2) {return relay2Dao().update(listOf(device))}

    // Any other device is updated through the generic Wi-Fi DAO.
    return wiFiDeviceDao().update(listOf(device))
}
