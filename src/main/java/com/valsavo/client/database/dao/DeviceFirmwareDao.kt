/*
 * Room DAO over two tables: DeviceFirmwareStatus rows keyed per device by deviceId, written
 * through BaseDao, and DeviceFirmwareVersion rows keyed by deviceType, written through
 * saveVersion. Reads filter by device id or type. The two Except deletes prune rows whose keys are
 * absent from a freshly supplied list, so a caller can save the current set and then remove stale
 * entries.
 */
package com.valsavo.client.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.valsavo.client.database.entities.DeviceFirmwareStatus
import com.valsavo.client.database.entities.DeviceFirmwareVersion

@Dao
abstract class DeviceFirmwareDao : BaseDao<DeviceFirmwareStatus> {


    /**
     * Replace makes this an upsert: a version whose key already exists overwrites the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun saveVersion(deviceFirmwareVersion: DeviceFirmwareVersion)

    @Query("SELECT * FROM DeviceFirmwareStatus")
    abstract suspend fun allStatuses(): List<DeviceFirmwareStatus>

    @Query("SELECT * FROM DeviceFirmwareVersion WHERE deviceType IN (:deviceTypes)")
    abstract suspend fun typesVersions(deviceTypes: List<String>): List<DeviceFirmwareVersion>

    /**
     * The naturalId argument is compared against the deviceId column and yields null when no
     * status matches.
     */
    @Query("SELECT * FROM DeviceFirmwareStatus WHERE deviceId == :naturalId")
    abstract suspend fun findStatusByNaturalId(naturalId: String): DeviceFirmwareStatus?

    @Query("SELECT * FROM DeviceFirmwareStatus WHERE deviceType == :deviceType")
    abstract suspend fun getStatus(deviceType: String): List<DeviceFirmwareStatus>

    /**
     * Removes every version row whose type is not listed, for example keeping only lock and camera
     * types.
     */
    @Query("DELETE FROM DeviceFirmwareVersion WHERE deviceType NOT IN (:deviceTypes) ")
    abstract suspend fun deleteVersionsExcept(deviceTypes: List<String>)

    @Query("DELETE FROM DeviceFirmwareVersion")
    abstract suspend fun deleteAllVersions()

    /**
     * Prunes statuses of devices no longer present, matching the given ids against deviceId.
     */
    @Query("DELETE FROM DeviceFirmwareStatus WHERE deviceId NOT IN (:naturalIds)")
    abstract suspend fun deleteStatusesExcept(naturalIds: List<String>)

}
