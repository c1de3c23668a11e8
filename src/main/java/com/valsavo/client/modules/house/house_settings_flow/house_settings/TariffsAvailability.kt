package com.valsavo.client.modules.house.house_settings_flow.house_settings

// Wi-Fi devices of the active house (none once it is deleted) also count as electricity consumers
internal suspend fun HouseSettingsActivity.hasElectroDevices(houseIdV5: String) = iotDeviceDao.electroMetersList(houseIdV5).isNotEmpty() || houseManager.getActiveHouse()?.let { wifiDeviceDao.allActualWifiDevicesByHouse(it.id).isNotEmpty() } == true
/**
 * Unlike electricity, heat and water availability depend only on meters of the given house, not on
 * Wi-Fi devices.
 */
internal fun HouseSettingsActivity.hasHeatDevices(houseIdV5: String) = iotDeviceDao.heatMetersList(houseIdV5).isNotEmpty()
internal fun HouseSettingsActivity.hasWaterDevices(houseIdV5: String) = iotDeviceDao.waterMetersList(houseIdV5).isNotEmpty()
