/*
 * Renames a room in one house by calling every room-rename query on each device DAO.
 */
package com.valsavo.client.repositories

suspend fun WiFiEntityRepository.renameRoom(houseId: Int, previousName: String, newName: String) {
    // Unix time in seconds
    val time = System.currentTimeMillis() / 1000
    // The calls run in sequence, so if one throws, the renames after it are not run.
    wiFiDeviceDao().renameRoom(houseId, previousName, newName, time)
    relay2Dao().renameRoom(houseId, previousName, newName, time)
    relay2Dao().renameRoom1(houseId, previousName, newName, time)
    relay2Dao().renameRoom0(houseId, previousName, newName, time)
    relay2Dao().renameRoomRoller(houseId, previousName, newName, time)
    wallSwitch2Dao().renameRoom0(houseId, previousName, newName, time)
    wallSwitch2Dao().renameRoom1(houseId, previousName, newName, time)
    powerStripDao().renameRoom(houseId, previousName, newName, time)
}
