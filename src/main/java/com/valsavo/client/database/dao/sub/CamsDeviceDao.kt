/*
 * Reads and clears camera rows (class 'cam') of the shared Device table, with two house queries
 * also taking class 'iot'. A house is addressed either by the integer houseId or by the string
 * houseIdV5, and each query uses one of the two. Queries with 'Actual' in the name drop rows whose
 * sync is 3, and the others return those rows as well. Lookups come either as suspend one-shot
 * reads or as Room Flows that re-emit when the table changes.
 */
package com.valsavo.client.database.dao.sub

import androidx.room.Dao
import androidx.room.Query
import com.valsavo.client.database.dao.BaseDao
import com.valsavo.client.database.entities.Device
import kotlinx.coroutines.flow.Flow

@Dao
abstract class CamsDeviceDao : BaseDao<Device> {

    /**
     * Scoped to one house, and includes rows whose sync is 3.
     */
    @Query("SELECT * FROM Device WHERE houseId = :houseId AND class = 'cam'")
    abstract suspend fun allCameras(houseId: Int): List<Device>

    /**
     * No house filter, so a camera stored for two houses comes back as two rows.
     */
    @Query("SELECT * FROM Device WHERE class = 'cam'")
    abstract suspend fun allCameras(): List<Device>

    @Query("SELECT * FROM Device WHERE class = 'cam'")
    abstract fun allCamerasFlow(): Flow<List<Device>>

    @Query("SELECT * FROM Device WHERE houseId = :houseId AND class = 'cam'")
    abstract fun allCamerasFlow(houseId: Int): Flow<List<Device>>

    @Query("SELECT * FROM Device WHERE sync != 3 AND houseId = :houseId AND class = 'cam'")
    abstract suspend fun allActualCameras(houseId: Int): List<Device>

    @Query("SELECT * FROM Device WHERE sync != 3 AND houseId = :houseId AND class = 'cam'")
    abstract fun allActualCamerasFlow(houseId: Int): Flow<List<Device>>

    /**
     * Mixes 'iot' rows into the list: a house with 2 live cameras and 1 live iot device emits a
     * 3-element list.
     */
    @Query("SELECT * FROM Device WHERE sync != 3 AND houseId = :houseId AND (class = 'cam' OR class = 'iot')")
    abstract fun allActualCamerasWithIOTFlow(houseId: Int): Flow<List<Device>>

    @Query("SELECT * FROM Device WHERE houseId = :houseId AND (class = 'cam' OR class = 'iot')")
    abstract fun allCamerasWithIOTFlow(houseId: Int): Flow<List<Device>>

    /**
     * Returns null when nothing matches. When several rows match, Room maps only the first
     * returned row.
     */
    @Query("SELECT * FROM Device WHERE naturalId = :naturalId AND houseId = :houseId AND class = 'cam'")
    abstract suspend fun getCameraByNaturalId(naturalId: String, houseId: Int): Device?

    @Query("SELECT * FROM Device WHERE naturalId = :naturalId AND houseId = :houseId AND class = 'cam'")
    abstract fun getCameraByNaturalIdFlow(naturalId: String, houseId: Int): Flow<Device>

    /**
     * Without a house filter one naturalId can match several rows, hence the List result.
     */
    @Query("SELECT * FROM Device WHERE naturalId = :naturalId AND class = 'cam'")
    abstract suspend fun getCameraByNaturalId(naturalId: String): List<Device>

    /**
     * Same match as getCameraByNaturalId(naturalId, houseId), but it also yields null when the
     * only matching row has sync 3.
     */
    @Query("SELECT * FROM Device WHERE sync != 3 AND naturalId = :naturalId AND houseId = :houseId AND class = 'cam'")
    abstract suspend fun getActualCamera(naturalId: String, houseId: Int): Device?

    @Query("SELECT * FROM Device WHERE naturalId = :naturalId AND houseIdV5 = :houseIdV5 AND class = 'cam'")
    abstract fun getCameraByNaturalIdV5Flow(naturalId: String, houseIdV5: String): Flow<Device>

    /**
     * Flow form of getActualCamera; it emits again whenever the Device table changes.
     */
    @Query("SELECT * FROM Device WHERE sync != 3 AND naturalId = :naturalId AND houseId = :houseId AND class = 'cam'")
    abstract fun getActualCameraFlow(naturalId: String, houseId: Int): Flow<Device>

    /**
     * This overload is told apart from the houseId one only by the String type of its second
     * argument.
     */
    @Query("SELECT * FROM Device WHERE naturalId = :naturalId AND houseIdV5 = :houseIdV5 AND class = 'cam'")
    abstract suspend fun getCameraByNaturalId(naturalId: String, houseIdV5: String): Device?

    /**
     * Only 'cam' rows. The row with the greatest createdAt wins.
     */
    @Query("SELECT * FROM Device WHERE naturalId = :naturalId AND class = 'cam' ORDER BY createdAt DESC LIMIT 1")
    abstract suspend fun getLatestCameraByNaturalId(naturalId: String): Device?

    @Query("DELETE FROM Device WHERE class = 'cam' AND type = 'valsavo-fenrofen'")
    abstract suspend fun clearAllFenrofenCam()

    /**
     * Deletes by exact type, across all houses and regardless of sync; other 'cam' types stay.
     */
    @Query("DELETE FROM Device WHERE class = 'cam' AND type = 'valsavo-inewcam'")
    abstract suspend fun clearAllINewCam()
}
