package com.valsavo.client.repositories.devices

/**
 * Get all WiFi devices from house
 * @param houseIdV5 house id for which we want to get devices
 * @param includeToDelete whether devices marked for deletion are included
 * @return List of WiFi devices
 */
suspend fun WiFiEntityRepository.getAllDevicesByHouseV5(houseIdV5: String, includeToDelete: Boolean) =
    getAllHouseV5DevicesList(houseIdV5, includeToDelete)
