package com.valsavo.client.modules.devices

import com.valsavo.client.modules.house.house.model.WifiDevicesEntity
import com.valsavo.client.repositories.devices.WiFiEntityRepository
import kotlinx.coroutines.flow.first

/**
 * Returns the first list of WiFi devices emitted for the given [houseId].
 */
suspend fun getWifiDevices(houseId: Int, includeDeleted: Boolean): List<WifiDevicesEntity> =
    WiFiEntityRepository.observeDevices(houseId, includeDeleted).first()
