package com.valsavo.client.base.room.dao

import com.valsavo.client.base.room.Database
import com.valsavo.client.modules.devices.cc.RealDevice

// Searches the device tables one by one and returns the first match.
suspend fun RealDevicesDaoRepository.getDeviceWithTypeByIdAndCCid(ccId: String, id: String): RealDevice? {
    // The tables are tried in this fixed order and the first non-null row wins. If the same ccId
    // and id pair exists in more than one table, moving a line changes which device is returned.
    var device: RealDevice? = Database.roomDatabase.binarySensorDao.getDeviceByDeviceIdAndCCid(ccId, id)
    if (device != null) return device
    device = Database.roomDatabase.binarySwitchDao.getDeviceByDeviceIdAndCCid(ccId, id)
    if (device != null) return device
    device = Database.roomDatabase.buttonsSensorDao.getDeviceByDeviceIdAndCCid(ccId, id)
    if (device != null) return device
    device = Database.roomDatabase.dimmerDao.getDeviceByDeviceIdAndCCid(ccId, id)
    if (device != null) return device
    device = Database.roomDatabase.floodSensorDao.getDeviceByDeviceIdAndCCid(ccId, id)
    if (device != null) return device
    device = Database.roomDatabase.gasSensorDao.getDeviceByDeviceIdAndCCid(ccId, id)
    if (device != null) return device
    device = Database.roomDatabase.glassSensorDao.getDeviceByDeviceIdAndCCid(ccId, id)
    if (device != null) return device
    device = Database.roomDatabase.humiditySensorDao.getDeviceByDeviceIdAndCCid(ccId, id)
    if (device != null) return device
    device = Database.roomDatabase.lightSensorDao.getDeviceByDeviceIdAndCCid(ccId, id)
    if (device != null) return device
    device = Database.roomDatabase.pirSensorDao.getDeviceByDeviceIdAndCCid(ccId, id)
    if (device != null) return device
    device = Database.roomDatabase.rollerDao.getDeviceByDeviceIdAndCCid(ccId, id)
    if (device != null) return device
    device = Database.roomDatabase.smokeSensorDao.getDeviceByDeviceIdAndCCid(ccId, id)
    if (device != null) return device
    device = Database.roomDatabase.temperatureHumiditySensorDao.getDeviceByDeviceIdAndCCid(ccId, id)
    if (device != null) return device
    device = Database.roomDatabase.thermometerDao.getDeviceByDeviceIdAndCCid(ccId, id)
    if (device != null) return device
    device = Database.roomDatabase.virtualRelayDao.getDeviceByDeviceIdAndCCid(ccId, id)
    if (device != null) return device
    device = Database.roomDatabase.zwaveControllerDao.getDeviceByDeviceIdAndCCid(ccId, id)
    if (device != null) return device
    // The last table's result is returned as is, so null means no table had a match.
    device = Database.roomDatabase.scenarioSecurityDao.getDeviceByDeviceIdAndCCid(ccId, id)
    return device
}
