/*
 * Room queries for PowerStrip rows, keyed by houseId together with deviceId or idInHouse. Rows
 * with sync 3, the value markAsRemoved writes, stay in the table, but most reads and updates skip
 * them. allDevices(houseId) and allHouseDevices still return those rows. Edits of hidden and room
 * set sync to 2 and record the caller's time in syncTime.
 */
package com.valsavo.client.base.room.dao

import androidx.room.Dao
import androidx.room.Query

import com.valsavo.client.modules.house.house.model.PowerStripEntity

import kotlinx.coroutines.flow.Flow

@Dao
abstract class PowerStripDao : BaseDao<PowerStripEntity> {

    /**
     * Emits a new value whenever the table changes, and null while no live row matches.
     */
    @Query("SELECT * FROM PowerStrip WHERE houseId == :houseId AND deviceId == :deviceId AND sync != 3")
    abstract fun flowDevice(deviceId: String, houseId: Int): Flow<PowerStripEntity?>

    @Query("SELECT * FROM PowerStrip WHERE houseId == :houseId AND deviceId == :deviceId AND sync != 3")
    abstract suspend fun getDevice(deviceId: String, houseId: Int): PowerStripEntity?

    @Query(
        """
    UPDATE PowerStrip
    SET hidden = :hidden, sync = 2, syncTime = :time
    WHERE deviceId = :deviceId AND houseId == :houseId AND sync != 3
"""
    )
    abstract suspend fun updateHidden(deviceId: String, houseId: Int, hidden: Boolean, time: Long)

    /**
     * Includes rows marked with sync 3; allDevicesWithoutDeleted is the filtered variant.
     */
    @Query("SELECT * FROM PowerStrip WHERE houseId = :houseId")
    abstract suspend fun allDevices(houseId: Int): List<PowerStripEntity>

    @Query("SELECT * FROM PowerStrip WHERE houseId = :houseId")
    abstract fun allHouseDevices(houseId: Int): Flow<List<PowerStripEntity>>

    @Query("SELECT * FROM PowerStrip WHERE sync != 3 AND houseId = :houseId")
    abstract fun actualHouseDevices(houseId: Int): Flow<List<PowerStripEntity>>

    @Query("SELECT * FROM PowerStrip WHERE houseId = :houseId AND sync != 3")
    abstract suspend fun allDevicesWithoutDeleted(houseId: Int): List<PowerStripEntity>

    @Query("SELECT * FROM PowerStrip WHERE sync != 3")
    abstract suspend fun allDevices(): List<PowerStripEntity>

    @Query("SELECT DISTINCT type FROM PowerStrip WHERE sync != 3")
    abstract suspend fun allTypes(): List<String>

    @Query("SELECT DISTINCT room FROM PowerStrip WHERE houseId == :houseId AND sync != 3")
    abstract suspend fun rooms(houseId: Int): List<String>

    @Query(
        """
    UPDATE PowerStrip
    SET room = :newName, sync = 2, syncTime = :time
    WHERE room == :previousName AND houseId == :houseId AND sync != 3
"""
    )
    /**
     * Only live rows of that house with the exact old name change. Renaming "A" to "B" also marks
     * each of those rows with sync 2.
     */
    abstract suspend fun renameRoom(houseId: Int, previousName: String, newName: String, time: Long)

    @Query("SELECT DISTINCT deviceId FROM PowerStrip WHERE sync != 3")
    abstract suspend fun allIds(): List<String>

    @Query(
        """
    UPDATE PowerStrip
    SET sync = 3, syncTime = :time
    WHERE deviceId = :id
"""
    )
    /**
     * Matches by deviceId alone, so the row is flagged in every house that holds it. It also
     * applies when sync is already 3.
     */
    abstract suspend fun markAsRemoved(id: String, time: Long)

    @Query("SELECT * FROM PowerStrip WHERE houseId == :houseId AND idInHouse == :idInHouse AND sync != 3")
    abstract suspend fun getDeviceInHouse(idInHouse: String, houseId: Int): PowerStripEntity?

    @Query(
        """
    UPDATE PowerStrip
    SET onTimers = "", offTimers = "", syncTime = :time
    WHERE deviceId IN (:deviceIds) AND sync != 3
"""
    )
    /**
     * Empties both timer columns of the listed devices but, unlike the other updates, leaves sync
     * unchanged.
     */
    abstract suspend fun clearTimers(deviceIds: List<String>, time: Long)

    @Query("SELECT DISTINCT houseId FROM PowerStrip WHERE deviceId == :deviceId AND sync != 3")
    abstract suspend fun getHousesOfDevice(deviceId: String): List<Int>
}
