/*
 * Keeps firmware status rows looked up by device id and version rows looked up by device type,
 * with pruning queries that drop rows outside a given set. The generic insert, update and delete
 * act on statuses only, while versions are written through saveVersion.
 */
package com.valsavo.client.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.valsavo.client.model.entity.DeviceFirmwareStatus
import com.valsavo.client.model.entity.DeviceFirmwareVersion

@Dao
abstract class DeviceFirmwareDao : BaseDao<DeviceFirmwareStatus> {

    @Query("SELECT * FROM device_firmware_statuses WHERE devices_types = :deviceType")
    abstract fun getStatus(deviceType: String): List<DeviceFirmwareStatus>

    @Query("DELETE FROM device_firmware_versions")
    abstract fun deleteAllVersions()

    /**
     * Keeps the versions whose type is listed. SQLite treats NOT IN over an empty list as true, so
     * an empty list deletes every version.
     */
    @Query("DELETE FROM device_firmware_versions WHERE devices_types NOT IN (:deviceTypes)")
    abstract fun deleteVersionsExcept(deviceTypes: List<String>)

    @Query("DELETE FROM device_firmware_statuses WHERE id NOT IN (:devicesIds)")
    abstract fun deleteStatusesExcept(devicesIds: List<String>)

    @Insert
    abstract fun saveVersion(deviceFirmwareVersion: DeviceFirmwareVersion)

    @Query("SELECT * FROM device_firmware_statuses")
    abstract fun allStatuses(): List<DeviceFirmwareStatus>

    @Query("SELECT * FROM device_firmware_versions WHERE devices_types IN (:deviceTypes)")
    abstract fun typesVersions(deviceTypes: List<String>): List<DeviceFirmwareVersion>

    @Query ("SELECT * FROM device_firmware_statuses WHERE id = :deviceId LIMIT 1")
    abstract fun findStatusById(deviceId: String): DeviceFirmwareStatus?
}
