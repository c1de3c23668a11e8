/*
 * Declares the Room queries for controller rows, which are keyed by house and device id, plus
 * single-entity insert and update; the list and array writes come from BaseDao. Reads take three
 * forms: a Flowable and Flows that re-emit after table changes, and suspend calls that query once.
 */
package com.valsavo.client.base.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.valsavo.client.modules.house.house.model.ControllerEntity
import io.reactivex.Flowable
import kotlinx.coroutines.flow.Flow

/**
 * Controllers (TSU) attached to houses. Rows with sync 3 are marked deleted and are left out of
 * every query.
 */
@Dao
abstract class TSUDao : BaseDao<ControllerEntity> {

    /**
     * REPLACE overwrites a conflicting row and returns the rowid of the row written.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insert(controller: ControllerEntity): Long

    /**
     * Returns the number of rows changed, found by the entity's houseId and deviceId.
     */
    @Update
    abstract suspend fun update(controller: ControllerEntity): Int

    /**
     * Gives one element per matching row with no DISTINCT, so a house with two controllers appears
     * twice.
     */
    @Query("SELECT houseId FROM ControllerEntity WHERE sync != 3")
    abstract fun getHouseIdsWithControllers(): Flowable<List<Int>>

    /**
     * One entry per house row holding this deviceId; a null id matches nothing.
     */
    @Query("SELECT houseId FROM ControllerEntity WHERE deviceId = :controllerId AND sync != 3")
    abstract fun getAllHouseWithCurrentController(controllerId: String): Flow<List<Int>>

    /**
     * Uses the same SQL as getForHouse. With no ORDER BY, SQLite decides which row comes back when
     * several match.
     */
    @Query("SELECT * FROM ControllerEntity WHERE houseId = :houseId AND sync != 3 LIMIT 1")
    abstract suspend fun getFirstHouseController(houseId: Int): ControllerEntity?

    @Query("SELECT COUNT(*) FROM ControllerEntity WHERE sync != 3")
    abstract suspend fun count(): Int

    /**
     * Re-emits the full live list after each write to the table.
     */
    @Query("SELECT * FROM ControllerEntity WHERE sync != 3")
    abstract fun allControllers(): Flow<List<ControllerEntity>>

    /**
     * Returns an empty list rather than null when the house has no live controllers.
     */
    @Query("SELECT * FROM ControllerEntity WHERE houseId = :houseId AND sync != 3")
    abstract suspend fun getAllForHouse(houseId: Int): List<ControllerEntity>

    /**
     * Matches both houseId and deviceId, the same pair the update and delete adapters use to find
     * a row.
     */
    @Query("SELECT * FROM ControllerEntity WHERE houseId = :houseId AND deviceId = :controllerId AND sync != 3 LIMIT 1")
    abstract suspend fun getController(houseId: Int, controllerId: String): ControllerEntity?

    @Query("SELECT * FROM ControllerEntity WHERE houseId = :houseId AND sync != 3 LIMIT 1")
    abstract suspend fun getForHouse(houseId: Int): ControllerEntity?

    @Query("SELECT COUNT(*) FROM ControllerEntity WHERE deviceId = :controllerId AND sync != 3")
    abstract suspend fun housesCount(controllerId: String): Int

    /**
     * Same filter as getAllForHouse, but as a stream that reruns after table writes.
     */
    @Query("SELECT * FROM ControllerEntity WHERE houseId = :houseId AND sync != 3")
    abstract fun actualControllers(houseId: Int): Flow<List<ControllerEntity>>

    /**
     * Also sets sync to 2 and syncTime to time. A row already at sync 3 is left unchanged, and no
     * row count is returned.
     */
    @Query("UPDATE ControllerEntity SET hidden = :hidden, sync = 2, syncTime = :time WHERE deviceId = :controllerId AND houseId = :houseId AND sync != 3")
    abstract suspend fun updateHidden(controllerId: String, houseId: Int, hidden: Boolean, time: Long)
}
