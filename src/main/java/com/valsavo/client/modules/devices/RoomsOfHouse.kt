/*
 * Builds the list of room names used by any device type in a house by merging the room lists from
 * six repositories.
 */
package com.valsavo.client.modules.devices

import com.valsavo.client.modules.cameras.inewcam.repositories.INewCamRepository
import com.valsavo.client.modules.cameras.yoosee.data.YooseeRepository
import com.valsavo.client.modules.devices.teplolux.TeploluxRepository
import com.valsavo.client.repositories.WiFiEntityRepository

internal suspend fun collectRoomsOfHouse(houseId: Int): List<String> {
    // A hash set drops duplicates, so a room used by two repositories appears once, and the order
    // of the returned list is not defined.
    val rooms = hashSetOf<String>()
    rooms.addAll(TeploluxRepository.getHouseRooms(houseId))
    rooms.addAll(RfEntityRepository.getHouseRooms(houseId))
    rooms.addAll(WiFiEntityRepository.getAllRooms(houseId))
    rooms.addAll(DeviceEntityRepository.getFenrofenCamRepository.getAllRooms(houseId))
    rooms.addAll(INewCamRepository.getHouseRooms(houseId))
    // Null room names from the Yoosee lookup are removed before merging.
    rooms.addAll(YooseeRepository.getHouseRooms(houseId).filterNotNull())
    return rooms.toList()
}
