/*
 * Sets a device's favorite flag with a sync timestamp, then calls modifyDevice for it.
 */
package com.valsavo.client.repositories.devices

import com.valsavo.client.database.entities.House

internal suspend fun WiFiEntityRepository.updateFavorite(
    naturalId: String,
    house: House,
    favorite: Boolean,
    deviceMode: String,
) {
    // The sync stamp is in whole seconds since the epoch.
    val sync = System.currentTimeMillis() / 1000
    deviceDao.updateFavorite(naturalId, house.id, favorite, deviceMode, sync)
    modifyDevice(naturalId, house, deviceMode)
}
