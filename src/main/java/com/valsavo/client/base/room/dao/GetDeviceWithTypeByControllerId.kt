/*
 * Gathers every stored device tied to one controller id by querying seventeen per-type DAOs on
 * Database.roomDatabase in turn and joining their results into one RealDevice list.
 */
package com.valsavo.client.base.room.dao

import com.valsavo.client.base.room.Database
import com.valsavo.client.modules.devices.cc.RealDevice

/**
 * Being suspend, it must be called from a coroutine; the queries run one after another, not in
 * parallel.
 */
internal suspend fun getDeviceWithTypeByControllerId(controllerId: String):
        ArrayList<RealDevice> {
    val devices = ArrayList<RealDevice>()
    // A null DAO result counts as no devices. The call order sets the order of types in the
    // result, so binary sensors always come before dimmers.
    devices.addAll(Database.roomDatabase.getBinarySensorDao().getDevices(controllerId) ?: emptyList())
    devices.addAll(Database.roomDatabase.getBinarySwitchDao().getDevices(controllerId) ?: emptyList())
    devices.addAll(Database.roomDatabase.getButtonsSensorDao().getDevices(controllerId) ?: emptyList())
    devices.addAll(Database.roomDatabase.getDimmerDao().getDevices(controllerId) ?: emptyList())
    devices.addAll(Database.roomDatabase.getFloodSensorDao().getDevices(controllerId)?: emptyList())
    devices.addAll(Database.roomDatabase.getGasSensorDao().getDevices(controllerId) ?: emptyList())
    devices.addAll(Database.roomDatabase.getGlassSensorDao().getDevices(controllerId) ?: emptyList())
    devices.addAll(Database.roomDatabase.getHumiditySensorDao().getDevices(controllerId) ?: emptyList())
    devices.addAll(Database.roomDatabase.getLightSensorDao().getDevices(controllerId) ?: emptyList())
    devices.addAll(Database.roomDatabase.getPirSensorDao().getDevices(controllerId) ?: emptyList())
    devices.addAll(Database.roomDatabase.getRollerDao().getDevices(controllerId) ?: emptyList())
    devices.addAll(Database.roomDatabase.getSmokeSensorDao().getDevices(controllerId) ?: emptyList())
    devices.addAll(Database.roomDatabase.getTemperatureHumiditySensorDao().getDevices(controllerId) ?: emptyList())
    devices.addAll(Database.roomDatabase.getThermometerDao().getDevices(controllerId) ?: emptyList())
    devices.addAll(Database.roomDatabase.getVirtualRelayDao().getDevices(controllerId) ?: emptyList())
    devices.addAll(Database.roomDatabase.getZwaveControllerDao().getDevices(controllerId) ?: emptyList())
    devices.addAll(Database.roomDatabase.getScenarioSecurityDao().getDevices(controllerId) ?: emptyList())
    // Each call builds a new list. No duplicates are removed, so a device returned by two DAOs
    // would appear twice.
    return devices
}
