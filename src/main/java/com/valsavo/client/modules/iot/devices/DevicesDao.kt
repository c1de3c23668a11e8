/*
 * Room DAO for IoT device rows grouped by house. Per-type queries come as a Flow that re-emits
 * when the table changes, or as a one-shot list. There are also id lookups, flag updates and bulk
 * replacement. Bulk writes go through insertAll, where a conflict yields -1, so upsertDevices
 * updates only those rows.
 */
package com.valsavo.client.modules.iot.devices

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface DevicesDao {

    /**
     * The Flow re-queries on every change to IotDeviceEntity; the non-suspend get* twin below is a
     * blocking one-shot read.
     */
    @Query("SELECT * FROM IotDeviceEntity WHERE houseId = :houseIdV5 AND type = 'iot_water_meter'")
    fun observeWaterMeters(houseIdV5: String): Flow<List<IotDeviceEntity>>

    @Query("SELECT * FROM IotDeviceEntity WHERE houseId = :houseIdV5 AND type = 'iot_water_meter'")
    fun getWaterMetersForHouse(houseIdV5: String): List<IotDeviceEntity>

    @Query("SELECT * FROM IotDeviceEntity WHERE houseId = :houseIdV5 AND type = 'iot_heat_meter'")
    fun observeHeatMeters(houseIdV5: String): Flow<List<IotDeviceEntity>>

    @Query("SELECT * FROM IotDeviceEntity WHERE houseId = :houseIdV5 AND type = 'iot_heat_meter'")
    fun getHeatMetersForHouse(houseIdV5: String): List<IotDeviceEntity>

    @Query("SELECT * FROM IotDeviceEntity WHERE houseId = :houseIdV5 AND type = 'iot_electro_meter'")
    fun observeElectroMeters(houseIdV5: String): Flow<List<IotDeviceEntity>>

    @Query("SELECT * FROM IotDeviceEntity WHERE houseId = :houseIdV5 AND type = 'iot_electro_meter'")
    fun getElectroMetersForHouse(houseIdV5: String): List<IotDeviceEntity>

    /**
     * Yields null when the id exists but belongs to a different house.
     */
    @Query("SELECT * FROM IotDeviceEntity WHERE houseId = :houseIdV5 AND id = :meterId")
    suspend fun getDeviceInHouseById(houseIdV5: String, meterId: String): IotDeviceEntity?

    @Query("SELECT * FROM IotDeviceEntity WHERE id = :meterId")
    suspend fun getDeviceById(meterId: String): IotDeviceEntity?

    @Query("SELECT * FROM IotDeviceEntity WHERE houseId = :houseIdV5")
    suspend fun getDevicesForHouse(houseIdV5: String): List<IotDeviceEntity>

    @Query("DELETE FROM IotDeviceEntity WHERE houseId = :houseIdV5")
    suspend fun deleteByHouse(houseIdV5: String)

    /**
     * An unknown id matches no row, so nothing changes.
     */
    @Query("UPDATE IotDeviceEntity SET isHidden = :isHidden WHERE id == :meterId")
    suspend fun setHidden(meterId: String, isHidden: Boolean)

    @Query("UPDATE IotDeviceEntity SET isFavorite = :isFavorite WHERE id == :meterId")
    suspend fun setFavorite(meterId: String, isFavorite: Boolean)

    /**
     * Удаляет устройства каждого дома из переданных пар, затем сохраняет все устройства из этих пар.
     */
    @Transaction
    suspend fun replaceAllDevices(fullData: Array<Pair<String, List<IotDeviceEntity>>>) {
        // A house paired with an empty list is still cleared.
        fullData.forEach { (houseId, groupedDevices) ->
            deleteByHouse(houseId)
        }
        // All pairs are flattened into one upsert; if an id appears twice, the first copy inserts
        // and the second gets -1 and is updated.
        upsertDevices(*fullData.flatMap { it.second }.toTypedArray())
    }

    /**
     * Results line up with argument order, which upsertDevices relies on to find the skipped
     * device by index.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertAll(vararg devices: IotDeviceEntity): List<Long>

    /**
     * Устройства, вставка которых вернула -1, обновляются.
     */
    @Transaction
    suspend fun upsertDevices(vararg devices: IotDeviceEntity) {
        insertAll(*devices).forEachIndexed { index, insertRes ->
            if (insertRes == -1L) {
                updateDevices(*arrayOf(devices[index]))
            }
        }
    }

    @Update
    suspend fun updateDevices(vararg devices: IotDeviceEntity)

    /**
     * REPLACE overwrites any conflicting row and returns the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertDevice(device: IotDeviceEntity): Long

    @Transaction
    suspend fun replaceDevicesForHouse(houseIdV5: String, devices: Array<IotDeviceEntity>) {
        deleteByHouse(houseIdV5)
        // Because insertAll ignores conflicts, a device whose id still exists under another house
        // is skipped here, not updated.
        insertAll(*devices)
    }
}
