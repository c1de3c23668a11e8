/*
 * Looks up one device by a controller id and a device id across the Room database's per-type
 * device DAOs. Each DAO is queried in a fixed order, and the first non-null row is returned as a
 * RealDevice. If no DAO has a match, the result is null.
 */
package com.valsavo.client.base.room.dao

import com.valsavo.client.base.room.Database
import com.valsavo.client.modules.devices.cc.RealDevice

// Searches the device tables one by one and returns the first match.
suspend fun RealDevicesDaoRepository.getDeviceWithTypeByIdAndCCid(ccId: String, id: String): RealDevice? {
    // At most 17 separate suspend queries run, one per DAO. The order decides which row wins if
    // the same id pair exists in two tables: a binary sensor row shadows a switch row, and so on
    // down the list.
    var device: RealDevice? = Database.roomDatabase.getBinarySensorDao().getDeviceByDeviceIdAndCCid(ccId, id)
    if (device != null) return device
    device = Database.roomDatabase.getBinarySwitchDao().getDeviceByDeviceIdAndCCid(ccId, id)
    if (device != null) return device
    device = Database.roomDatabase.getButtonsSensorDao().getDeviceByDeviceIdAndCCid(ccId, id)
    if (device != null) return device
    device = Database.roomDatabase.getDimmerDao().getDeviceByDeviceIdAndCCid(ccId, id)
    if (device != null) return device
    device = Database.roomDatabase.getFloodSensorDao().getDeviceByDeviceIdAndCCid(ccId, id)
    if (device != null) return device
    device = Database.roomDatabase.getGasSensorDao().getDeviceByDeviceIdAndCCid(ccId, id)
    if (device != null) return device
    device = Database.roomDatabase.getGlassSensorDao().getDeviceByDeviceIdAndCCid(ccId, id)
    if (device != null) return device
    device = Database.roomDatabase.getHumiditySensorDao().getDeviceByDeviceIdAndCCid(ccId, id)
    if (device != null) return device
    device = Database.roomDatabase.getLightSensorDao().getDeviceByDeviceIdAndCCid(ccId, id)
    if (device != null) return device
    device = Database.roomDatabase.getPirSensorDao().getDeviceByDeviceIdAndCCid(ccId, id)
    if (device != null) return device
    device = Database.roomDatabase.getRollerDao().getDeviceByDeviceIdAndCCid(ccId, id)
    if (device != null) return device
    device = Database.roomDatabase.getSmokeSensorDao().getDeviceByDeviceIdAndCCid(ccId, id)
    if (device != null) return device
    device = Database.roomDatabase.getTemperatureHumiditySensorDao().getDeviceByDeviceIdAndCCid(ccId, id)
    if (device != null) return device
    device = Database.roomDatabase.getThermometerDao().getDeviceByDeviceIdAndCCid(ccId, id)
    if (device != null) return device
    device = Database.roomDatabase.getVirtualRelayDao().getDeviceByDeviceIdAndCCid(ccId, id)
    if (device != null) return device
    device = Database.roomDatabase.getZwaveControllerDao().getDeviceByDeviceIdAndCCid(ccId, id)
    if (device != null) return device
    // The last DAO's result is returned without a check, so a miss here ends the whole search with
    // null.
    device = Database.roomDatabase.getScenarioSecurityDao().getDeviceByDeviceIdAndCCid(ccId, id)
    return device
}
