package com.valsavo.client.database.dao.sub

import com.valsavo.client.base.devices.rf.RfDevice
import com.valsavo.client.base.devices.rf.RfDeviceEntity
import com.valsavo.client.base.devices.rf.toRf
import com.valsavo.client.base.devices.rf.toRfDevice
import com.valsavo.client.base.devices.wifi.model.WifiDevice
import kotlinx.coroutines.flow.first

/**
 * An RF 433 device stores no Wi-Fi device of its own: adding it writes it into every Wi-Fi device
 * of its house. So a Wi-Fi device carries the actual 433 devices of each house it is stored in.
 */
private suspend fun RfDeviceDao.getWifiRf433(wifiDevice: WifiDevice): List<RfDeviceEntity> =
    getWifiHouseIds(wifiDevice.naturalId)
        .flatMap { houseId -> allActualRf433Flow(houseId).first() }
        .mapNotNull { it.toRf() as? RfDeviceEntity }

suspend fun RfDeviceDao.getDeviceRfs(wifiDevice: WifiDevice): List<RfDevice> =
    getWifiRf433(wifiDevice).map { it.toRfDevice() }

/**
 * The temperature, humidity and battery meters of the temperature-humidity sensors among
 * getDeviceRfs.
 */
suspend fun RfDeviceDao.getDeviceHumidities(wifiDevice: WifiDevice): List<RfDevice> =
    getWifiRf433(wifiDevice).filter { it.isTempHum() }.flatMap { it.getMeters() }
