package com.valsavo.client.repositories.devices

/**
 * Collects the types of all Wi-Fi devices into a set.
 */
internal suspend fun WiFiEntityRepository.loadAllTypes() =
    wifiDeviceDao.allWifiType().toSet()
