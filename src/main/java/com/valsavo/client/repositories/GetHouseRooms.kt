package com.valsavo.client.repositories

suspend fun getHouseRooms(houseId: Int): Set<String> {
    // A set keeps each room name once, even when several tables or channel columns use it.
    val rooms = mutableSetOf<String>()
    rooms.addAll(WiFiEntityRepository.wiFiDeviceDao.rooms(houseId))
    rooms.addAll(WiFiEntityRepository.relay2Dao.rooms(houseId))
    rooms.addAll(WiFiEntityRepository.relay2Dao.rooms1(houseId))
    rooms.addAll(WiFiEntityRepository.relay2Dao.rooms0(houseId))
    rooms.addAll(WiFiEntityRepository.relay2Dao.roomsRoller(houseId))
    rooms.addAll(WiFiEntityRepository.wallSwitch2Dao.rooms0(houseId))
    rooms.addAll(WiFiEntityRepository.wallSwitch2Dao.rooms1(houseId))
    rooms.addAll(WiFiEntityRepository.powerStripDao.rooms(houseId))

    return rooms
}
