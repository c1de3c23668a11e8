/*
 * Marks a device hidden or shown within one house.
 */
package com.valsavo.client.repositories.devices

import com.valsavo.client.database.entities.House

suspend fun WiFiEntityRepository.updateHidden(naturalId: String, house: House, hidden: Boolean, deviceMode: String) {
    // Unix seconds, the same unit updatePositionInRoom stamps into sync.
    val now = System.currentTimeMillis() / 1000
    deviceDao.updateHidden(naturalId, house.id, hidden, deviceMode, now)
    modifyDevice(naturalId, house, deviceMode)
}
