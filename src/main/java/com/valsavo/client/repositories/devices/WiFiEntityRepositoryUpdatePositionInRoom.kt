/*
 * Moves a device to a new position, and optionally a new room, within a house, then passes it on
 * to modifyDevice.
 */
package com.valsavo.client.repositories.devices

import com.valsavo.client.base.entities_utils.isDefaultRoom
import com.valsavo.client.database.entities.House

suspend fun WiFiEntityRepository.updatePositionInRoom(house: House, anyDeviceId: String, deviceMode: String, position: Int, room: String?) {
    val now = System.currentTimeMillis() / 1000
    val houseId = house.id
    val entity = getDeviceByAnyDeviceId(anyDeviceId, houseId, deviceMode)
    entity?.let {
        it.globalPosition = position
        it.sync = now.toInt()

        it.updateInDb()
    }

    // The room changes only when a room is given and the device was found with a non-blank
    // naturalId.
    if (room != null && entity?.naturalId?.isNotBlank() == true) {
        deviceDao.updateRoom(entity!!.naturalId, houseId, if (room.isDefaultRoom()) "default_room_name" else room, deviceMode, now)
    }
    // Runs even when no device matched anyDeviceId.
    modifyDevice(anyDeviceId, house, deviceMode)
}
