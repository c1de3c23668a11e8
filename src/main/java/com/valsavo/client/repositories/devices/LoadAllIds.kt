package com.valsavo.client.repositories.devices

/**
 * Collects the natural ids of all Wi-Fi devices into a set.
 */
internal suspend fun WiFiEntityRepository.loadAllIds() =
    wifiDeviceDao.allWifiNaturalIds().toSet()
