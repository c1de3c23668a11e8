/*
 * Stores and queries WallSwitch2 rows through Room: single lookups, live Flow lists, and in-place
 * updates of group, timers, visibility and the two room columns. Rows are soft-deleted, since
 * markAsRemoved sets sync to 3 and almost every other query skips such rows. Most edits set sync
 * to 2 and stamp syncTime with the time the caller passes in. changeDevicesInGroup runs the group
 * pull and the group add in one transaction.
 */
package com.valsavo.client.base.room.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction

import com.valsavo.client.modules.house.house.model.WallSwitch2Entity

import kotlinx.coroutines.flow.Flow

/**
 * Builds on BaseDao<WallSwitch2Entity>, and Room generates the body of every abstract query below.
 */
@Dao
abstract class WallSwitch2Dao : BaseDao<WallSwitch2Entity> {

    /**
     * A device is found by its idInHouse or by its deviceId, always within one house, and null
     * comes back when no live row matches.
     */
    @Query("SELECT * FROM WallSwitch2 WHERE houseId == :houseId AND idInHouse == :idInHouse AND sync != 3")
    abstract suspend fun getDeviceInHouse(idInHouse: String, houseId: Int): WallSwitch2Entity?

    @Query("SELECT * FROM WallSwitch2 WHERE houseId == :houseId AND deviceId == :deviceId AND sync != 3")
    abstract suspend fun getDevice(deviceId: String, houseId: Int): WallSwitch2Entity?

    @Query("SELECT * FROM WallSwitch2 WHERE groupId == :groupId AND sync != 3")
    abstract suspend fun getDevicesInGroup(groupId: String): List<WallSwitch2Entity>

    /**
     * Uses the same filter as getDevicesInGroup, but the Flow emits a fresh list whenever Room
     * sees the WallSwitch2 table change.
     */
    @Query("SELECT * FROM WallSwitch2 WHERE groupId == :groupId AND sync != 3")
    abstract fun getDevicesInGroupFlow(groupId: String): Flow<List<WallSwitch2Entity>>

    @Query(
        """
UPDATE WallSwitch2
SET groupId = NULL
WHERE groupId = :groupId AND sync != 3
"""
    )
    /**
     * Only clears groupId, so sync and syncTime stay as they were and rows that merely leave a
     * group are not stamped.
     */
    abstract suspend fun pullDevicesFromGroup(groupId: String)

    @Query(
        """
UPDATE WallSwitch2
SET groupId = :groupId, sync = 2, syncTime = :time
WHERE idInHouse IN (:deviceIds) AND sync != 3
"""
    )
    /**
     * Matches rows by idInHouse, not by deviceId, and an empty list matches no row.
     */
    abstract suspend fun addDevicesToGroup(groupId: String, deviceIds: List<String>, time: Long)

    /**
     * Replaces the group's members in one transaction, so no reader sees the group emptied but not
     * yet refilled. For example, if group g holds A and B and the call passes [B, C], A ends with
     * no group and its sync untouched, while B and C get groupId g, sync 2 and the new time.
     */
    @Transaction
    open suspend fun changeDevicesInGroup(groupId: String, deviceIds: List<String>, time: Long) {
        pullDevicesFromGroup(groupId)
        addDevicesToGroup(groupId, deviceIds, time)
    }

    @Query(
        """
UPDATE WallSwitch2
SET onTimers = "", offTimers = "", syncTime = :time
WHERE deviceId IN (:deviceIds) AND sync != 3
"""
    )
    /**
     * Both timer columns become the empty string and syncTime is stamped, but sync keeps its
     * value.
     */
    abstract suspend fun clearTimers(deviceIds: List<String>, time: Long)

    @Query(
        """
UPDATE WallSwitch2
SET sync = 3, syncTime = :time
WHERE deviceId = :id
"""
    )
    /**
     * Filters only by deviceId, so the row is marked in every house that holds it, and rows
     * already removed are stamped again.
     */
    abstract suspend fun markAsRemoved(id: String, time: Long)

    @Query(
        """
UPDATE WallSwitch2
SET hidden = :hidden, sync = 2, syncTime = :time
WHERE deviceId = :deviceId AND houseId == :houseId AND sync != 3
"""
    )
    abstract suspend fun updateHidden(deviceId: String, houseId: Int, hidden: Boolean, time: Long)

    @Query(
        """
UPDATE WallSwitch2
SET hidden1 = :hidden, sync = 2, syncTime = :time
WHERE deviceId = :deviceId AND houseId == :houseId AND sync != 3
"""
    )
    /**
     * Works like updateHidden but writes the hidden1 column.
     */
    abstract suspend fun updateHidden1(deviceId: String, houseId: Int, hidden: Boolean, time: Long)

    @Query("SELECT * FROM WallSwitch2 WHERE sync != 3")
    abstract suspend fun allDevices(): List<WallSwitch2Entity>

    /**
     * Unlike the other list reads, this one includes rows already marked removed, and
     * allDevicesWithoutDeleted is the filtered form.
     */
    @Query("SELECT * FROM WallSwitch2 WHERE houseId = :houseId")
    abstract suspend fun allDevices(houseId: Int): List<WallSwitch2Entity>

    @Query("SELECT * FROM WallSwitch2 WHERE houseId = :houseId AND sync != 3")
    abstract suspend fun allDevicesWithoutDeleted(houseId: Int): List<WallSwitch2Entity>

    @Query("SELECT * FROM WallSwitch2 WHERE sync != 3 AND houseId = :houseId")
    abstract fun actualHouseDevices(houseId: Int): Flow<List<WallSwitch2Entity>>

    /**
     * This is the live form of allDevices(houseId), with removed rows included, while
     * actualHouseDevices leaves them out.
     */
    @Query("SELECT * FROM WallSwitch2 WHERE houseId = :houseId")
    abstract fun allHouseDevices(houseId: Int): Flow<List<WallSwitch2Entity>>

    /**
     * One deviceId can appear in several houses, and DISTINCT returns each house once.
     */
    @Query("SELECT DISTINCT houseId FROM WallSwitch2 WHERE deviceId == :deviceId AND sync != 3")
    abstract suspend fun getHousesOfDevice(deviceId: String): List<Int>

    @Query("SELECT DISTINCT deviceId FROM WallSwitch2 WHERE sync != 3")
    abstract suspend fun allIds(): List<String>

    @Query("SELECT DISTINCT type FROM WallSwitch2 WHERE sync != 3")
    abstract suspend fun allTypes(): List<String>

    @Query("SELECT DISTINCT room0 FROM WallSwitch2 WHERE houseId == :houseId AND sync != 3")
    abstract suspend fun rooms0(houseId: Int): List<String>

    @Query("SELECT DISTINCT room1 FROM WallSwitch2 WHERE houseId == :houseId AND sync != 3")
    abstract suspend fun rooms1(houseId: Int): List<String>

    /**
     * Every live row in the house whose room0 equals previousName gets newName, and rows are
     * stamped even when the two names are equal.
     */
    @Query(
        """
UPDATE WallSwitch2
SET room0 = :newName, sync = 2, syncTime = :time
WHERE room0 == :previousName AND houseId == :houseId AND sync != 3
"""
    )
    abstract suspend fun renameRoom0(houseId: Int, previousName: String, newName: String, time: Long)

    @Query(
        """
UPDATE WallSwitch2
SET room1 = :newName, sync = 2, syncTime = :time
WHERE room1 == :previousName AND houseId == :houseId AND sync != 3
"""
    )
    abstract suspend fun renameRoom1(houseId: Int, previousName: String, newName: String, time: Long)
}
