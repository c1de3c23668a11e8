/*
 * Persists a Wi-Fi device by delegating to its own database update.
 */
package com.valsavo.client.repositories.devices

import com.valsavo.client.base.devices.wifi.WifiDeviceEntity

internal suspend fun WiFiEntityRepository.saveDevice(device: WifiDeviceEntity) {
    device.updateInDb()
}
