/*
 * Declares the Room DAO for Relay2 rows: lookups, room and group queries, and field updates. Rows
 * are never deleted here. markAsRemoved sets sync to 3, and most reads and updates skip those
 * rows. Most updates set sync to 2 and stamp syncTime, so edited rows can be told apart from
 * others. Group membership changes go through changeDevicesInGroup, which runs its clear and add
 * steps in one transaction.
 */
package com.valsavo.client.base.room.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction

import com.valsavo.client.modules.house.house.model.Relay2

import kotlinx.coroutines.flow.Flow

@Dao
abstract class Relay2Dao : BaseDao<Relay2> {

    /**
     * Unlike the no-argument overload below, this one keeps rows with sync 3, so removed devices
     * are included.
     */
    @Query("SELECT * FROM Relay2 WHERE houseId = :houseId")
    abstract suspend fun allDevices(houseId: Int): List<Relay2>

    /**
     * Skips removed rows but spans every house.
     */
    @Query("SELECT * FROM Relay2 WHERE sync != 3")
    abstract suspend fun allDevices(): List<Relay2>

    @Query("SELECT * FROM Relay2 WHERE houseId = :houseId AND sync != 3")
    abstract suspend fun allDevicesWithoutDeleted(houseId: Int): List<Relay2>

    /**
     * This Flow re-emits as the table changes and leaves out removed rows; allHouseDevices below
     * keeps them.
     */
    @Query("SELECT * FROM Relay2 WHERE sync != 3 AND houseId = :houseId")
    abstract fun actualHouseDevices(houseId: Int): Flow<List<Relay2>>

    @Query("SELECT * FROM Relay2 WHERE houseId = :houseId")
    abstract fun allHouseDevices(houseId: Int): Flow<List<Relay2>>

    /**
     * If several rows match, Room returns the first one it reads.
     */
    @Query("SELECT * FROM Relay2 WHERE houseId == :houseId AND deviceId == :deviceId AND sync != 3")
    abstract suspend fun getDevice(deviceId: String, houseId: Int): Relay2?

    @Query("SELECT * FROM Relay2 WHERE houseId == :houseId AND idInHouse == :idInHouse AND sync != 3")
    abstract suspend fun getDeviceInHouse(idInHouse: String, houseId: Int): Relay2?

    @Query("SELECT DISTINCT deviceId FROM Relay2 WHERE sync != 3")
    abstract suspend fun allIds(): List<String>

    @Query("SELECT DISTINCT type FROM Relay2 WHERE sync != 3")
    abstract suspend fun allTypes(): List<String>

    /**
     * The four room columns are renamed separately, so renaming a room everywhere needs all four
     * calls. Only live rows in the given house whose value equals previousName change.
     */
    @Query(
        """
UPDATE Relay2
SET room = :newName, sync = 2, syncTime = :time
WHERE room == :previousName AND houseId == :houseId AND sync != 3
"""
    )
    abstract suspend fun renameRoom(houseId: Int, previousName: String, newName: String, time: Long)

    @Query(
        """
UPDATE Relay2
SET room0 = :newName, sync = 2, syncTime = :time
WHERE room0 == :previousName AND houseId == :houseId AND sync != 3
"""
    )
    abstract suspend fun renameRoom0(houseId: Int, previousName: String, newName: String, time: Long)

    @Query(
        """
UPDATE Relay2
SET room1 = :newName, sync = 2, syncTime = :time
WHERE room1 == :previousName AND houseId == :houseId AND sync != 3
"""
    )
    abstract suspend fun renameRoom1(houseId: Int, previousName: String, newName: String, time: Long)

    @Query(
        """
UPDATE Relay2
SET room_roller = :newName, sync = 2, syncTime = :time
WHERE room_roller == :previousName AND houseId == :houseId AND sync != 3
"""
    )
    abstract suspend fun renameRoomRoller(houseId: Int, previousName: String, newName: String, time: Long)

    /**
     * Items are nullable because the column may hold NULL. DISTINCT leaves at most one null.
     */
    @Query("SELECT DISTINCT room FROM Relay2 WHERE houseId == :houseId AND sync != 3")
    abstract suspend fun rooms(houseId: Int): List<String?>

    @Query("SELECT DISTINCT room0 FROM Relay2 WHERE houseId == :houseId AND sync != 3")
    abstract suspend fun rooms0(houseId: Int): List<String?>

    @Query("SELECT DISTINCT room1 FROM Relay2 WHERE houseId == :houseId AND sync != 3")
    abstract suspend fun rooms1(houseId: Int): List<String?>

    @Query("SELECT DISTINCT room_roller FROM Relay2 WHERE houseId == :houseId AND sync != 3")
    abstract suspend fun roomsRoller(houseId: Int): List<String?>

    @Query(
        """
UPDATE Relay2
SET hidden = :hidden, sync = 2, syncTime = :time
WHERE deviceId = :deviceId AND houseId == :houseId AND sync != 3
"""
    )
    abstract suspend fun updateHidden(deviceId: String, houseId: Int, hidden: Boolean, time: Long)

    @Query(
        """
UPDATE Relay2
SET hidden1 = :hidden, sync = 2, syncTime = :time
WHERE deviceId = :deviceId AND houseId == :houseId AND sync != 3
"""
    )
    abstract suspend fun updateHidden1(deviceId: String, houseId: Int, hidden: Boolean, time: Long)

    /**
     * The same deviceId can sit in several houses, so this returns each house once.
     */
    @Query("SELECT DISTINCT houseId FROM Relay2 WHERE deviceId == :deviceId AND sync != 3")
    abstract suspend fun getHousesOfDevice(deviceId: String): List<Int>

    @Query("SELECT * FROM Relay2 WHERE groupId == :groupId AND sync != 3")
    abstract suspend fun getDevicesInGroup(groupId: String): List<Relay2>

    @Query("SELECT * FROM Relay2 WHERE groupId == :groupId AND sync != 3")
    abstract fun getDevicesInGroupFlow(groupId: String): Flow<List<Relay2>>

    /**
     * Matches deviceId in every house and sets no house filter. It also restamps rows already at
     * sync 3.
     */
    @Query(
        """
UPDATE Relay2
SET sync = 3, syncTime = :time
WHERE deviceId = :id
"""
    )
    abstract suspend fun markAsRemoved(id: String, time: Long)

    /**
     * The two steps commit together, and the clear must come first or it would wipe the new
     * members. For example, with group g and ids [a, b] at time t: every live row in g gets a NULL
     * groupId, then live rows with idInHouse a or b get g, sync 2 and t. A former member not in
     * the list keeps its old sync.
     */
    @Transaction
    open suspend fun changeDevicesInGroup(groupId: String, deviceIds: List<String>, time: Long) {
        pullDevicesFromGroup(groupId)
        addDevicesToGroup(groupId, deviceIds, time)
    }

    /**
     * Changes groupId only, leaving sync and syncTime as they were.
     */
    @Query(
        """
UPDATE Relay2
SET groupId = NULL
WHERE groupId = :groupId AND sync != 3
"""
    )
    abstract suspend fun pullDevicesFromGroup(groupId: String)

    /**
     * This matches on idInHouse, not deviceId, with no house filter, and skips rows with sync = 3.
     * An empty list changes no rows.
     */
    @Query(
        """
UPDATE Relay2
SET groupId = :groupId, sync = 2, syncTime = :time
WHERE idInHouse IN (:deviceIds) AND sync != 3
"""
    )
    abstract suspend fun addDevicesToGroup(groupId: String, deviceIds: List<String>, time: Long)

    /**
     * Both timer columns become empty strings and syncTime is bumped, but sync keeps its value.
     * Matching is by deviceId across all houses.
     */
    @Query(
        """
UPDATE Relay2
SET onTimers = "", offTimers = "", syncTime = :time
WHERE deviceId IN (:deviceIds) AND sync != 3
"""
    )
    abstract suspend fun clearTimers(deviceIds: List<String>, time: Long)
}
