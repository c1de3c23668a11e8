/*
 * Declares the Room queries that read and change rows of the INewCams table, where a camera is
 * picked out by deviceId together with houseId. Each field update also writes the caller's
 * syncTime in the same statement, so a change and its timestamp are stored together. Reads come in
 * two forms: Flow queries that emit again as the table changes, and suspend queries that return a
 * single snapshot. The Flow reads, allCameras(), rooms and renameRoom skip rows with sync 3, while
 * getCameras, both getCamera overloads and getQuality return them too.
 */
package com.valsavo.client.base.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.valsavo.client.modules.cameras.inewcam.model.entities.INewCamEntity
import kotlinx.coroutines.flow.Flow

/**
 * INewCam cameras of the houses. Rows with sync 3 are marked deleted.
 */
@Dao
abstract class INewCamDao : BaseDao<INewCamEntity> {

    /**
     * An existing row that conflicts with the new one is removed before the new row is written, so
     * insert also serves as an upsert; the Long is the SQLite row id of the written row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insert(camera: INewCamEntity): Long

    @Delete
    abstract suspend fun delete(camera: INewCamEntity): Int

    @Query("""
        UPDATE INewCams
         SET password = :password, syncTime = :syncTime WHERE deviceId == :deviceId AND houseId == :houseId
         """)
    abstract suspend fun updatePassword(deviceId: String, password: String, houseId: Int, syncTime: Long)

    /**
     * Sets the sync column directly, so passing 3 makes the row vanish from every query that
     * filters on sync != 3.
     */
    @Query("UPDATE INewCams SET sync = :sync, syncTime = :syncTime WHERE deviceId == :deviceId AND houseId == :houseId")
    abstract suspend fun updateMode(deviceId: String, houseId: Int, sync: Int, syncTime: Long)

    @Query("UPDATE INewCams SET quality = :quality, syncTime = :syncTime WHERE deviceId == :deviceId AND houseId == :houseId")
    abstract suspend fun changeQuality(deviceId: String, houseId: Int, quality: String, syncTime: Long)

    /**
     * Matches on the room name across the whole house rather than on one device, e.g. every live
     * camera in "Hall" moves to the new name at once.
     */
    @Query("UPDATE INewCams SET room = :newRoom, syncTime = :syncTime WHERE houseId == :houseId AND room = :oldRoom AND sync != 3")
    abstract suspend fun renameRoom(houseId: Int, oldRoom: String, newRoom: String, syncTime: Long)

    @Query("UPDATE INewCams SET name = :name, syncTime = :syncTime WHERE deviceId == :deviceId AND houseId == :houseId")
    abstract suspend fun updateName(deviceId: String, houseId: Int, name: String, syncTime: Long)

    @Query("UPDATE INewCams SET alarm = :alarm, record = :record, siren = :siren, notify = :notify, syncTime = :syncTime WHERE deviceId == :deviceId AND houseId == :houseId")
    abstract suspend fun updateSettings(deviceId: String, houseId: Int, alarm: Boolean, record: Boolean, siren: Boolean, notify: String, syncTime: Long)

    @Query("SELECT * FROM INewCams WHERE houseId == :houseId AND sync != 3")
    abstract fun allCameras(houseId: Int): Flow<List<INewCamEntity>>

    /**
     * Same filter as allCameras(houseId), plus hidden == 0.
     */
    @Query("SELECT * FROM INewCams WHERE houseId == :houseId AND sync != 3 AND hidden == 0")
    abstract fun actualCameras(houseId: Int): Flow<List<INewCamEntity>>

    @Query(""" SELECT * FROM INewCams
                     WHERE houseId == :houseId """)
    /**
     * Unlike the Flow reads, this returns rows with sync 3 as well.
     */
    abstract suspend fun getCameras(houseId: Int): List<INewCamEntity>

    @Query(""" SELECT * FROM INewCams
                     WHERE houseId == :houseId
                      AND deviceId == :deviceId LIMIT 1""")
    abstract suspend fun getCamera(deviceId: String, houseId: Int): INewCamEntity?

    @Query(""" SELECT * FROM INewCams
                     WHERE deviceId == :deviceId LIMIT 1""")
    /**
     * Ignores the house, so when the same deviceId exists in several houses, LIMIT 1 returns
     * whichever row SQLite yields first.
     */
    abstract suspend fun getCamera(deviceId: String): INewCamEntity?

    @Query("SELECT * FROM INewCams WHERE sync != 3")
    abstract suspend fun allCameras(): List<INewCamEntity>

    /**
     * Null both when no row matches and when the stored quality is NULL.
     */
    @Query("SELECT quality FROM INewCams WHERE deviceId == :deviceId AND houseId == :houseId")
    abstract suspend fun getQuality(deviceId: String, houseId: Int): String?

    @Query("SELECT DISTINCT room FROM INewCams WHERE houseId = :house AND sync != 3")
    abstract suspend fun rooms(house: Int): List<String>
}
