package com.valsavo.client.repositories.devices

/**
 * Get devices with house id which is given
 * @param houseId house for which we want to get devices
 * @param includeToDelete whether devices marked for deletion are included
 * @return List of WiFi devices
 */
suspend fun WiFiEntityRepository.getAllDevices(houseId: Int, includeToDelete: Boolean) =
    getAllHouseDevicesList(houseId, includeToDelete)
