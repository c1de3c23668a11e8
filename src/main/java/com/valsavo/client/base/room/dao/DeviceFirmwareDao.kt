/*
 * Room DAO over two tables: per-device firmware status rows, which BaseDao covers, and
 * per-device-type firmware version rows, which the extra queries handle. The two deletes ending in
 * Except prune rows whose device id or type is missing from the given list.
 */
package com.valsavo.client.base.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.valsavo.client.database.entities.DeviceFirmwareStatus
import com.valsavo.client.database.entities.DeviceFirmwareVersion

@Dao
abstract class DeviceFirmwareDao : BaseDao<DeviceFirmwareStatus> {

	@Query("SELECT * FROM DeviceFirmwareStatus")
	abstract suspend fun allStatuses(): List<DeviceFirmwareStatus>?

	@Query(
		"""SELECT * FROM DeviceFirmwareStatus WHERE deviceId == :deviceId"""
	)
	/**
	 * Returns null when no status row has that deviceId.
	 */
	abstract suspend fun findStatusById(deviceId: String): DeviceFirmwareStatus?

	@Query(
		"""
DELETE FROM DeviceFirmwareStatus
WHERE deviceId NOT IN (:devicesIds)
""")
	/**
	 * Keeps only the statuses whose deviceId is in devicesIds. With an empty list, every row is
	 * deleted, because NOT IN () matches all rows in SQLite.
	 */
	abstract suspend fun deleteStatusesExcept(devicesIds: List<String>)

	@Query(
		"""
DELETE FROM DeviceFirmwareVersion
WHERE deviceType NOT IN (:deviceTypes)
""")
	/**
	 * Works the same way for version rows keyed by deviceType. An empty list clears the table,
	 * like deleteAllVersions.
	 */
	abstract suspend fun deleteVersionsExcept(deviceTypes: List<String>)

	@Query(
		"""
SELECT * FROM DeviceFirmwareStatus
WHERE deviceType == :deviceType
""")
	/**
	 * Returns every status row for the device type, which can be several rows.
	 */
	abstract suspend fun getStatus(deviceType: String): List<DeviceFirmwareStatus>?

	@Insert(onConflict = OnConflictStrategy.REPLACE)
	abstract suspend fun saveVersion(deviceFirmwareVersion: DeviceFirmwareVersion)

	@Query("DELETE FROM DeviceFirmwareVersion")
	abstract suspend fun deleteAllVersions()

	@Query(
		"""SELECT * FROM DeviceFirmwareVersion WHERE deviceType IN (:deviceTypes)"""
	)
	/**
	 * Fetches version rows for several types at once. Types that have no row are simply absent
	 * from the result.
	 */
	abstract suspend fun typesVersions(deviceTypes: List<String>): List<DeviceFirmwareVersion>?
}
