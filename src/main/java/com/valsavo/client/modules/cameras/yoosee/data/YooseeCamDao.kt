/*
 * Declares the Room queries and writes for Yoosee camera rows and for the sensor rows tied to them
 * by camera id; YooseeCamDao_Impl supplies the bodies. Camera rows for a house can be read as
 * Flows that emit again after changes, or through one-shot suspend calls. Sensors are found and
 * deleted by the triple of camera id, group and item.
 */
package com.valsavo.client.modules.cameras.yoosee.data

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.valsavo.client.base.room.dao.BaseDao
import kotlinx.coroutines.flow.Flow

/**
 * Yoosee cameras of the houses and the extra sensors linked to them. Camera rows with sync 3 are
 * marked deleted.
 */
@Dao
abstract class YooseeCamDao : BaseDao<YooseeCamEntity> {

    /**
     * A row that conflicts on a key is replaced instead of rejected. The returned Long is the
     * SQLite row id of the written row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insert(camera: YooseeCamEntity): Long

    @Update
    abstract suspend fun update(camera: YooseeCamEntity): Int

    @Delete
    abstract suspend fun delete(camera: YooseeCamEntity): Int

    /**
     * Includes hidden cameras; only rows with sync 3 are left out.
     */
    @Query("SELECT * FROM YooseeCamEntity WHERE houseId = :houseId AND sync != 3")
    abstract fun observeAllCameras(houseId: Int): Flow<List<YooseeCamEntity>>

    /**
     * Same filter as observeAllCameras, but it also drops rows whose hidden flag is set.
     */
    @Query("SELECT * FROM YooseeCamEntity WHERE houseId = :houseId AND sync != 3 AND hidden = 0")
    abstract fun observeVisibleCameras(houseId: Int): Flow<List<YooseeCamEntity>>

    /**
     * Reads across every house, not just one.
     */
    @Query("SELECT * FROM YooseeCamEntity WHERE sync != 3")
    abstract suspend fun getAllCameras(): List<YooseeCamEntity>

    /**
     * Returns null when no row matches the house and device pair.
     */
    @Query("SELECT * FROM YooseeCamEntity WHERE houseId = :houseId AND deviceId = :deviceId LIMIT 1")
    abstract suspend fun getCamera(houseId: Int, deviceId: String): YooseeCamEntity?

    @Query("SELECT * FROM YooseeCamEntity WHERE deviceId = :deviceId LIMIT 1")
    abstract suspend fun getCameraById(deviceId: String): YooseeCamEntity?

    @Query("SELECT * FROM YooseeCamEntity WHERE deviceId = :uuid LIMIT 1")
    abstract suspend fun getCameraByUuid(uuid: String): YooseeCamEntity?

    @Query("SELECT * FROM YooseeCamEntity WHERE houseId = :houseId")
    abstract suspend fun getHouseCameras(houseId: Int): List<YooseeCamEntity>

    @Query("SELECT * FROM YooseeSenserEntity WHERE camId = :camId AND `group` = :group AND item = :item LIMIT 1")
    abstract suspend fun findSensor(camId: String, group: Int, item: Int): YooseeSenserEntity?

    @Query("DELETE FROM YooseeSenserEntity WHERE `group` = :group AND item = :item AND camId = :camId")
    abstract suspend fun deleteSensor(group: Int, item: Int, camId: String)

    /**
     * Replaces any existing row that has the same primary_id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertSensor(sensor: YooseeSenserEntity): Long

    /**
     * Returns the primary_id that the new row gets.
     */
    suspend fun addSensor(sensor: YooseeSenserEntity): Int = insertSensor(sensor).toInt()

    /**
     * Matches the row by primary_id and returns the number of rows changed, which is 0 when no
     * such row exists.
     */
    @Update
    abstract suspend fun updateSensor(sensor: YooseeSenserEntity): Int
}
