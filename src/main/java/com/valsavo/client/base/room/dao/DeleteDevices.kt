/*
 * Clears a set of devices from the local Room database. For each device it takes its
 * parentCCPlusId and passes it to deleteByParentCCPlusId on seventeen DAOs in turn, covering each
 * device kind plus scenario security, so every table keyed by that parent is cleared.
 */
package com.valsavo.client.base.room.dao

import com.valsavo.client.base.room.Database
import com.valsavo.client.modules.devices.cc.RealDevice

/**
 * No shared transaction is opened here, so an exception from one DAO call ends the loop and leaves
 * the tables already handled cleared. An empty list makes no calls.
 */
private suspend fun deleteDevices(devices: List<RealDevice>) {
	// Devices sharing a parentCCPlusId repeat the same seventeen calls for that id.
	for (device in devices) {
		Database.roomDatabase.getBinarySensorDao().deleteByParentCCPlusId(device.parentCCPlusId)
		Database.roomDatabase.getBinarySwitchDao().deleteByParentCCPlusId(device.parentCCPlusId)
		Database.roomDatabase.getButtonsSensorDao().deleteByParentCCPlusId(device.parentCCPlusId)
		Database.roomDatabase.getDimmerDao().deleteByParentCCPlusId(device.parentCCPlusId)
		Database.roomDatabase.getFloodSensorDao().deleteByParentCCPlusId(device.parentCCPlusId)
		Database.roomDatabase.getGasSensorDao().deleteByParentCCPlusId(device.parentCCPlusId)
		Database.roomDatabase.getGlassSensorDao().deleteByParentCCPlusId(device.parentCCPlusId)
		Database.roomDatabase.getHumiditySensorDao().deleteByParentCCPlusId(device.parentCCPlusId)
		Database.roomDatabase.getLightSensorDao().deleteByParentCCPlusId(device.parentCCPlusId)
		Database.roomDatabase.getPirSensorDao().deleteByParentCCPlusId(device.parentCCPlusId)
		Database.roomDatabase.getRollerDao().deleteByParentCCPlusId(device.parentCCPlusId)
		Database.roomDatabase.getSmokeSensorDao().deleteByParentCCPlusId(device.parentCCPlusId)
		Database.roomDatabase.getTemperatureHumiditySensorDao().deleteByParentCCPlusId(device.parentCCPlusId)
		Database.roomDatabase.getThermometerDao().deleteByParentCCPlusId(device.parentCCPlusId)
		Database.roomDatabase.getVirtualRelayDao().deleteByParentCCPlusId(device.parentCCPlusId)
		Database.roomDatabase.getZwaveControllerDao().deleteByParentCCPlusId(device.parentCCPlusId)
		// Scenario security rows are removed by the same parent id, so they go along with the
		// device's own records.
		Database.roomDatabase.getScenarioSecurityDao().deleteByParentCCPlusId(device.parentCCPlusId)
	}
}
