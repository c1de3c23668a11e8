package com.valsavo.client.base.room.dao

import com.valsavo.client.base.room.Database
import com.valsavo.client.modules.devices.cc.RealDevice

/**
 * Clears every per-type table of rows tied to each device's parentCCPlusId; an empty list does
 * nothing. These are separate suspending deletes with no enclosing transaction here, so an
 * exception partway leaves the earlier tables already cleared.
 */
private suspend fun deleteDevices(devices: List<RealDevice>) {
	for (device in devices) {
		// Rows are matched by parent id, not by the device itself, so every row under that parent
		// is removed. Devices sharing a parent repeat the same deletes.
		Database.roomDatabase.binarySensorDao.deleteByParentCCPlusId(device.parentCCPlusId)
		Database.roomDatabase.binarySwitchDao.deleteByParentCCPlusId(device.parentCCPlusId)
		Database.roomDatabase.buttonsSensorDao.deleteByParentCCPlusId(device.parentCCPlusId)
		Database.roomDatabase.dimmerDao.deleteByParentCCPlusId(device.parentCCPlusId)
		Database.roomDatabase.floodSensorDao.deleteByParentCCPlusId(device.parentCCPlusId)
		Database.roomDatabase.gasSensorDao.deleteByParentCCPlusId(device.parentCCPlusId)
		Database.roomDatabase.glassSensorDao.deleteByParentCCPlusId(device.parentCCPlusId)
		Database.roomDatabase.humiditySensorDao.deleteByParentCCPlusId(device.parentCCPlusId)
		Database.roomDatabase.lightSensorDao.deleteByParentCCPlusId(device.parentCCPlusId)
		Database.roomDatabase.pirSensorDao.deleteByParentCCPlusId(device.parentCCPlusId)
		Database.roomDatabase.rollerDao.deleteByParentCCPlusId(device.parentCCPlusId)
		Database.roomDatabase.smokeSensorDao.deleteByParentCCPlusId(device.parentCCPlusId)
		Database.roomDatabase.temperatureHumiditySensorDao.deleteByParentCCPlusId(device.parentCCPlusId)
		Database.roomDatabase.thermometerDao.deleteByParentCCPlusId(device.parentCCPlusId)
		Database.roomDatabase.virtualRelayDao.deleteByParentCCPlusId(device.parentCCPlusId)
		Database.roomDatabase.zwaveControllerDao.deleteByParentCCPlusId(device.parentCCPlusId)
		Database.roomDatabase.scenarioSecurityDao.deleteByParentCCPlusId(device.parentCCPlusId)
	}
}
