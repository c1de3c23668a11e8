/*
 * Room data access for the camera table named by FenrofenCamEntity.TABLE_NAME, and every query is
 * scoped by houseId. Queries that return Flow emit again when the table changes, while the suspend
 * queries read or update once. Each update also writes a syncTime that the caller supplies.
 * Several reads skip rows with sync 3, the value FenrofenCamEntity's deserializer gives cameras
 * whose server record has a deleted_at key.
 */
package com.valsavo.client.modules.cameras.fenrofen

import androidx.room.Dao
import androidx.room.Query
import com.valsavo.client.base.room.dao.BaseDao
import kotlinx.coroutines.flow.Flow

@Dao
abstract class FenrofenCamDao : BaseDao<FenrofenCamEntity> {

    /**
     * Leaves out sync 3 rows, unlike observeCams below, which returns every camera of the house.
     */
    @Query("SELECT * FROM " + FenrofenCamEntity.TABLE_NAME + " WHERE sync != 3 AND houseId = :houseId")
    abstract fun getActiveCams(houseId: Int): Flow<List<FenrofenCamEntity>>

    @Query("SELECT * FROM " + FenrofenCamEntity.TABLE_NAME + " WHERE houseId = :houseId")
    abstract fun observeCams(houseId: Int): Flow<List<FenrofenCamEntity>>

    @Query("UPDATE ".plus(FenrofenCamEntity.TABLE_NAME).plus(" SET quality = :quality, syncTime = :syncTime WHERE deviceId == :id AND houseId == :houseId"))
    abstract suspend fun updateQuality(id: String, houseId: Int, quality: String, syncTime: Long)

    @Query("" +
            " SELECT * FROM ".plus(FenrofenCamEntity.TABLE_NAME).plus("\n" +
            "                 WHERE houseId == :houseId\n" +
            "                  AND deviceId == :id LIMIT 1"))
    /**
     * Returns null when no row matches; LIMIT 1 keeps only the first row if the deviceId and
     * houseId pair appears more than once.
     */
    abstract suspend fun getCamByDeviceId(id: String, houseId: Int): FenrofenCamEntity?

    @Query(" SELECT * FROM ".plus(FenrofenCamEntity.TABLE_NAME).plus(" WHERE houseId == :houseId AND deviceId == :id LIMIT 1"))
    abstract fun observeCamByDeviceId(id: String, houseId: Int): Flow<FenrofenCamEntity>

    @Query(" SELECT * FROM ".plus(FenrofenCamEntity.TABLE_NAME).plus(" WHERE houseId == :houseId "))
    abstract suspend fun getCamsByHouse(houseId: Int): List<FenrofenCamEntity>?

    @Query("UPDATE ".plus(FenrofenCamEntity.TABLE_NAME).plus(" SET room = :newName, syncTime = :syncTime WHERE houseId == :houseId AND room = :oldName AND sync != 3"))
    abstract suspend fun renameRoom(houseId: Int, newName: String, oldName: String, syncTime: Long)

    /**
     * Lists distinct room names only from rows that are not sync 3, so a room that holds only such
     * rows is left out of the list.
     */
    @Query("SELECT DISTINCT room FROM ".plus(FenrofenCamEntity.TABLE_NAME).plus(" WHERE houseId = :houseId AND sync != 3"))
    abstract suspend fun getRoomNames(houseId: Int): List<String>

    @Query("UPDATE ".plus(FenrofenCamEntity.TABLE_NAME).plus(" SET sync = :sync, syncTime = :syncTime WHERE deviceId == :id AND houseId == :houseId"))
    abstract suspend fun updateSync(id: String, houseId: Int, sync: Int, syncTime: Long)

    @Query("UPDATE ".plus(FenrofenCamEntity.TABLE_NAME).plus(" SET name = :name, syncTime = :syncTime WHERE deviceId == :id AND houseId == :houseId"))
    abstract suspend fun updateName(id: String, houseId: Int, name: String, syncTime: Long)

    /**
     * Overwrites all four settings and syncTime at once, so callers must pass the current value of
     * any setting they do not mean to change.
     */
    @Query(
        "UPDATE ".plus(FenrofenCamEntity.TABLE_NAME)
            .plus(" SET alarm = :alarm, record = :record, siren = :siren, notify = :notify, syncTime = :syncTime WHERE deviceId == :id AND houseId == :houseId")
    )
    abstract suspend fun updateSettings(
        id: String,
        houseId: Int,
        alarm: Boolean,
        record: Boolean,
        siren: Boolean,
        notify: String,
        syncTime: Long
    )

}
