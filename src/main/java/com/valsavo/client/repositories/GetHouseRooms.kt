/*
 * Gathers every room name used in a house by querying each device DAO, including the several room
 * queries on the relay and wall switch DAOs.
 */
package com.valsavo.client.repositories

suspend fun WiFiEntityRepository.getHouseRooms(houseId: Int): Set<String?> {
    // The set merges a room reported by several queries into one entry, and it may hold null.
    val rooms = mutableSetOf<String?>()
    rooms.addAll(wiFiDeviceDao().rooms(houseId))
    rooms.addAll(relay2Dao().rooms(houseId))
    rooms.addAll(relay2Dao().rooms1(houseId))
    rooms.addAll(relay2Dao().rooms0(houseId))
    rooms.addAll(relay2Dao().roomsRoller(houseId))
    rooms.addAll(wallSwitch2Dao().rooms0(houseId))
    rooms.addAll(wallSwitch2Dao().rooms1(houseId))
    rooms.addAll(powerStripDao().rooms(houseId))

    return rooms
}
