package com.valsavo.client.modules.devices

import com.valsavo.client.modules.house.house.model.WifiDevicesEntity
import com.valsavo.client.repositories.WiFiEntityRepository
import com.valsavo.client.repositories.getAllDevices

/**
 * Returns the WiFi devices stored for the given [houseId].
 */
suspend fun getWifiDevices(houseId: Int, includeDeleted: Boolean): List<WifiDevicesEntity> =
    WiFiEntityRepository.getAllDevices(includeDeleted, houseId)
