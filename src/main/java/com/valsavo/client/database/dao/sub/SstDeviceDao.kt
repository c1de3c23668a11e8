/*
 * Reads Device rows whose class is 'sst', by house, by natural id within a house, or across all
 * houses. Flow methods re-emit whenever the Device table changes and suspend methods read once.
 * Methods named 'Actual', and both counts, leave out rows whose sync is 3.
 */
package com.valsavo.client.database.dao.sub

import androidx.room.Dao
import androidx.room.Query
import com.valsavo.client.database.dao.BaseDao
import com.valsavo.client.database.entities.Device
import kotlinx.coroutines.flow.Flow

@Dao
abstract class SstDeviceDao : BaseDao<Device> {

    @Query("SELECT * FROM Device WHERE sync != 3 AND houseId = :houseId AND class = 'sst'")
    abstract fun allActualSSTDevicesFlow(houseId: Int): Flow<List<Device>>

    /**
     * This overload has no houseId and covers every house.
     */
    @Query("SELECT * FROM Device WHERE sync != 3 AND class = 'sst'")
    abstract fun allActualSSTDevicesFlow(): Flow<List<Device>>

    @Query("SELECT * FROM Device WHERE sync != 3 AND houseId = :houseId AND class = 'sst'")
    abstract suspend fun allActualSSTDevices(houseId: Int): List<Device>

    @Query("SELECT * FROM Device WHERE class = 'sst'")
    abstract fun allSSTDevicesFlow(): Flow<List<Device>>

    @Query("SELECT * FROM Device WHERE houseId = :houseId AND class = 'sst'")
    abstract fun allSSTDevicesFlow(houseId: Int): Flow<List<Device>>

    @Query("SELECT * FROM Device WHERE houseId = :houseId AND class = 'sst'")
    abstract suspend fun allSSTDevices(houseId: Int): List<Device>

    /**
     * Returns one row, or null when there is none. If several rows share the natural id and house,
     * the first row the query yields is used.
     */
    @Suppress("unused")
    @Query(
        "SELECT * FROM Device WHERE sync != 3 AND naturalId = :naturalId " +
                "AND houseId = :houseId AND class = 'sst'"
    )
    abstract suspend fun getActualSSTByNaturalId(naturalId: String, houseId: Int): Device?

    @Query("SELECT * FROM Device WHERE sync != 3 AND naturalId = :naturalId " +
                "AND houseId = :houseId AND class = 'sst'")
    abstract fun getActualSSTByNaturalIdFlow(naturalId: String, houseId: Int): Flow<Device>

    @Query("SELECT * FROM Device WHERE naturalId = :naturalId " +
            "AND houseId = :houseId AND class = 'sst'")
    abstract suspend fun getSSTByNaturalId(naturalId: String, houseId: Int): Device?

    @Query("SELECT * FROM Device WHERE naturalId = :naturalId " +
            "AND houseId = :houseId AND class = 'sst'")
    abstract fun getSSTByNaturalIdFlow(naturalId: String, houseId: Int): Flow<Device>

    @Suppress("unused")
    @Query("SELECT COUNT(*) FROM Device WHERE sync != 3 AND class = 'sst'")
    abstract suspend fun countSSTDevices(): Int

    /**
     * Counts rows in one house whose sync is not 3; countSSTDevices applies the same filter across
     * all houses.
     */
    @Query("SELECT COUNT(*) FROM Device WHERE sync != 3 AND " +
            "class = 'sst' AND houseId = :houseId")
    abstract suspend fun countSSTDevicesHouse(houseId: Int): Int
}
