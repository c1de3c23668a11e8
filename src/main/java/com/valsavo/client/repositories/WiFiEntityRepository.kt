/*
 * Spreads Wi-Fi device storage over four Room DAOs, each fetched from Database.roomDatabase on
 * every call. Saves go to the DAO that matches the entity's class, and single lookups try the DAOs
 * one after another. Room listing and renaming reach every room column the DAOs expose, and the
 * filtered device lists all build on getAllEntities.
 */
package com.valsavo.client.repositories

import com.valsavo.client.base.room.Database
import com.valsavo.client.base.room.dao.PowerStripDao
import com.valsavo.client.base.room.dao.Relay2Dao
import com.valsavo.client.base.room.dao.WallSwitch2Dao
import com.valsavo.client.base.room.dao.WiFiDeviceDao
import com.valsavo.client.modules.devices.DeviceType
import com.valsavo.client.modules.house.house.model.PowerStripEntity
import com.valsavo.client.modules.house.house.model.Relay2
import com.valsavo.client.modules.house.house.model.WallSwitch2Entity
import com.valsavo.client.modules.house.house.model.WifiDevicesEntity

object WiFiEntityRepository {

    internal fun wiFiDeviceDao(): WiFiDeviceDao = Database.roomDatabase.getWifiDao()

    internal fun relay2Dao(): Relay2Dao = Database.roomDatabase.getRelay2Dao()

    internal fun powerStripDao(): PowerStripDao = Database.roomDatabase.getPowerStripDao()

    internal fun wallSwitch2Dao(): WallSwitch2Dao = Database.roomDatabase.getWallSwitch2Dao()

    /**
     * PowerStripEntity, WallSwitch2Entity and Relay2 each have their own DAO, and any other entity
     * goes to the generic Wi-Fi DAO. Each insert gets a one-element list.
     */
    suspend fun save(entity: WifiDevicesEntity) {
        when (entity) {
            is PowerStripEntity -> powerStripDao().insert(listOf(entity))
            is WallSwitch2Entity -> wallSwitch2Dao().insert(listOf(entity))
            is Relay2 -> relay2Dao().insert(listOf(entity))
            else -> wiFiDeviceDao().insert(listOf(entity))
        }
    }

    /**
     * The seven room lists are concatenated as they are, so a room used in several tables or
     * columns appears once per occurrence. Only null names are dropped.
     */
    suspend fun getAllRooms(houseId: Int): List<String> =
        (wiFiDeviceDao().rooms(houseId) + relay2Dao().rooms0(houseId) + relay2Dao().rooms1(houseId) +
            relay2Dao().roomsRoller(houseId) + wallSwitch2Dao().rooms0(houseId) + wallSwitch2Dao().rooms1(houseId) +
            powerStripDao().rooms(houseId)).filterNotNull()

    suspend fun findByUuid(houseId: Int, uuid: String): WifiDevicesEntity? = getDevice(uuid, houseId)

    /**
     * The DAOs are asked in this order and the first non-null result wins, so later DAOs are not
     * queried once one finds the device. The result is null when none does.
     */
    suspend fun getDeviceByIdInHouse(idInHouse: String, houseId: Int): WifiDevicesEntity? =
        wiFiDeviceDao().getDeviceInHouse(idInHouse, houseId)
            ?: wallSwitch2Dao().getDeviceInHouse(idInHouse, houseId)
            ?: relay2Dao().getDeviceInHouse(idInHouse, houseId)
            ?: powerStripDao().getDeviceInHouse(idInHouse, houseId)

    /**
     * With includeHidden true every device passes; with false, the hidden ones are removed.
     */
    suspend fun getAllEntities(houseId: Int, includeHidden: Boolean): List<WifiDevicesEntity> =
        getAllDevices(false, houseId).filter { includeHidden || !it.hidden }

    suspend fun getAllCameraEntities(houseId: Int, includeHidden: Boolean): List<WifiDevicesEntity> =
        getAllEntities(houseId, includeHidden).filter { it.type == DeviceType.IpCamera.key }

    suspend fun hasDevices(houseId: Int, includeHidden: Boolean): Boolean =
        getAllEntities(houseId, includeHidden).isNotEmpty()

    suspend fun renameRoom(houseId: Int, roomName: String, updatedName: String) {
        // One timestamp in seconds is taken once, so every row renamed by the eight calls below
        // gets the same value.
        val time = System.currentTimeMillis() / 1000
        wiFiDeviceDao().renameRoom(houseId, roomName, updatedName, time)
        relay2Dao().renameRoom(houseId, roomName, updatedName, time)
        relay2Dao().renameRoom0(houseId, roomName, updatedName, time)
        relay2Dao().renameRoom1(houseId, roomName, updatedName, time)
        relay2Dao().renameRoomRoller(houseId, roomName, updatedName, time)
        wallSwitch2Dao().renameRoom0(houseId, roomName, updatedName, time)
        wallSwitch2Dao().renameRoom1(houseId, roomName, updatedName, time)
        powerStripDao().renameRoom(houseId, roomName, updatedName, time)
    }
}
