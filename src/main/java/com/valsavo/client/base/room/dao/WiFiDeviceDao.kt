/*
 * Stores and queries WifiDevices rows through Room, with a single room column, one blocking list
 * read and a lookup of hubs. A sync value of 3 marks a row as removed, and most reads skip such
 * rows. Edits set sync to 2 with the caller's time, except the group pull and the timer clear,
 * which leave sync alone. changeDevicesInGroup wraps the pull and the add in one transaction.
 */
package com.valsavo.client.base.room.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction

import com.valsavo.client.modules.house.house.model.WifiDevicesEntity

import kotlinx.coroutines.flow.Flow

@Dao
abstract class WiFiDeviceDao : BaseDao<WifiDevicesEntity> {

    /**
     * Finds a live device in one house by idInHouse, or by deviceId in the next query, and returns
     * null when none matches.
     */
    @Query("SELECT * FROM WifiDevices WHERE houseId == :houseId AND idInHouse == :idInHouse AND sync != 3")
    abstract suspend fun getDeviceInHouse(idInHouse: String, houseId: Int): WifiDevicesEntity?

    @Query("SELECT * FROM WifiDevices WHERE houseId == :houseId AND deviceId == :deviceId AND sync != 3")
    abstract suspend fun getDevice(deviceId: String, houseId: Int): WifiDevicesEntity?

    @Query("SELECT * FROM WifiDevices WHERE groupId == :groupId AND sync != 3")
    abstract suspend fun getDevicesInGroup(groupId: String): List<WifiDevicesEntity>

    /**
     * Re-emits the group's live members whenever Room sees the WifiDevices table change.
     */
    @Query("SELECT * FROM WifiDevices WHERE groupId == :groupId AND sync != 3")
    abstract fun getDevicesInGroupFlow(groupId: String): Flow<List<WifiDevicesEntity>>

    @Query(
        """
UPDATE WifiDevices
SET groupId = NULL
WHERE groupId = :groupId AND sync != 3
"""
    )
    /**
     * Clears groupId without touching sync or syncTime.
     */
    abstract suspend fun pullDevicesFromGroup(groupId: String)

    @Query(
        """
UPDATE WifiDevices
SET groupId = :groupId, sync = 2, syncTime = :time
WHERE idInHouse IN (:deviceIdsInHouse) AND sync != 3
"""
    )
    /**
     * deviceIdsInHouse is matched against idInHouse, and an empty list matches no row.
     */
    abstract suspend fun addDevicesToGroup(groupId: String, deviceIdsInHouse: List<String>, time: Long)

    /**
     * The deviceIds here are passed straight on as idInHouse values. For example, if group g holds
     * A and B and the call passes [C], A and B are ungrouped with their sync unchanged, and C
     * joins g with sync 2.
     */
    @Transaction
    open suspend fun changeDevicesInGroup(groupId: String, deviceIds: List<String>, time: Long) {
        pullDevicesFromGroup(groupId)
        addDevicesToGroup(groupId, deviceIds, time)
    }

    @Query(
        """
UPDATE WifiDevices
SET onTimers = "", offTimers = "", syncTime = :time
WHERE deviceId IN (:deviceIds) AND sync != 3
"""
    )
    /**
     * Empties both timer strings and stamps syncTime, but sync keeps its value.
     */
    abstract suspend fun clearTimers(deviceIds: List<String>, time: Long)

    @Query(
        """
UPDATE WifiDevices
SET sync = 3, syncTime = :time
WHERE deviceId = :id
"""
    )
    /**
     * Has no house or sync filter, so every row with this deviceId is marked, including rows
     * already removed.
     */
    abstract suspend fun markAsRemoved(id: String, time: Long)

    @Query(
        """
UPDATE WifiDevices
SET hidden = :hidden, sync = 2, syncTime = :time
WHERE deviceId = :deviceId AND houseId == :houseId AND sync != 3
"""
    )
    abstract suspend fun updateHidden(deviceId: String, houseId: Int, hidden: Boolean, time: Long)

    @Query("SELECT * FROM WifiDevices WHERE sync != 3")
    abstract suspend fun allDevices(): List<WifiDevicesEntity>

    @Query("SELECT * FROM WifiDevices WHERE houseId = :houseId")
    abstract suspend fun allDevices(houseId: Int): List<WifiDevicesEntity>

    /**
     * This is a blocking read, and Room rejects it on the main thread unless the database was
     * built to allow main-thread queries.
     */
    @Query("SELECT * FROM WifiDevices WHERE sync != 3")
    abstract fun allDevicesNotSuspend(): List<WifiDevicesEntity>

    @Query("SELECT * FROM WifiDevices WHERE houseId = :houseId AND sync != 3")
    abstract suspend fun allDevicesWithoutDeleted(houseId: Int): List<WifiDevicesEntity>

    @Query("SELECT * FROM WifiDevices WHERE sync != 3 AND houseId = :houseId")
    abstract fun actualHouseDevices(houseId: Int): Flow<List<WifiDevicesEntity>>

    /**
     * allDevicesFlow and allHouseDevices run the same query, and both include removed rows.
     */
    @Query("SELECT * FROM WifiDevices WHERE houseId = :houseId")
    abstract fun allDevicesFlow(houseId: Int): Flow<List<WifiDevicesEntity>>

    @Query("SELECT * FROM WifiDevices WHERE houseId = :houseId")
    abstract fun allHouseDevices(houseId: Int): Flow<List<WifiDevicesEntity>>

    /**
     * Returns a blocking snapshot of the same rows, with removed ones included.
     */
    @Query("SELECT * FROM WifiDevices WHERE houseId = :houseId")
    abstract fun allHouseDevicesList(houseId: Int): List<WifiDevicesEntity>

    /**
     * The same deviceId can appear in several houses, and DISTINCT returns each house once.
     */
    @Query("SELECT DISTINCT houseId FROM WifiDevices WHERE deviceId == :deviceId AND sync != 3")
    abstract suspend fun getHousesOfDevice(deviceId: String): List<Int>

    @Query("SELECT DISTINCT deviceId FROM WifiDevices WHERE sync != 3")
    abstract suspend fun allIds(): List<String>

    @Query("SELECT DISTINCT type FROM WifiDevices WHERE sync != 3")
    abstract suspend fun allTypes(): List<String>

    @Query("SELECT DISTINCT room FROM WifiDevices WHERE houseId == :houseId AND sync != 3")
    abstract suspend fun rooms(houseId: Int): List<String>

    /**
     * Renames the room on every live row in the house whose room equals previousName, and stamps
     * rows even when the names are equal.
     */
    @Query(
        """
UPDATE WifiDevices
SET room = :newName, sync = 2, syncTime = :time
WHERE room == :previousName AND houseId == :houseId AND sync != 3
"""
    )
    abstract suspend fun renameRoom(houseId: Int, previousName: String, newName: String, time: Long)

    /**
     * Returns only live rows whose type is exactly 'wifi_hub_v1'.
     */
    @Query("SELECT * FROM WifiDevices WHERE houseId == :houseId AND sync != 3 AND type == 'wifi_hub_v1'")
    abstract suspend fun getHubs(houseId: Int): List<WifiDevicesEntity>
}
