/*
 * Sets a device's favorite position and sync stamp and saves it if found, then calls modifyDevice
 * either way.
 */
package com.valsavo.client.repositories.devices

import com.valsavo.client.database.entities.House

internal suspend fun WiFiEntityRepository.updateFavoritePosition(
    house: House,
    anyDeviceId: String,
    deviceMode: String,
    position: Int,
) {
    // Seconds since the epoch, narrowed to Int below.
    val sync = System.currentTimeMillis() / 1000
    getDeviceByAnyDeviceId(anyDeviceId, house.id, deviceMode)
        ?.apply { favoritePosition = position }
        ?.apply { this.sync = sync.toInt() }
        ?.updateInDb()
    modifyDevice(anyDeviceId, house, deviceMode)
}
