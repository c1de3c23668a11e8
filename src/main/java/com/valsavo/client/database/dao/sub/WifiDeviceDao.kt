/*
 * Reads Device rows whose class column is 'wifi' through Room queries. Each read comes either as a
 * one-shot suspend call or as a Flow that emits again when the Device table changes. Inserts,
 * updates and deletes come from BaseDao<Device>. Queries narrow by the integer houseId, the string
 * houseIdV5 or naturalId. The "Actual" variants also drop rows whose sync equals 3.
 */
package com.valsavo.client.database.dao.sub

import androidx.room.Dao
import androidx.room.Query
import com.valsavo.client.database.dao.BaseDao
import com.valsavo.client.database.entities.Device
import kotlinx.coroutines.flow.Flow

@Dao
abstract class WifiDeviceDao : BaseDao<Device> {

    /**
     * Returns every wifi row regardless of sync, so rows with sync 3 are included here.
     */
    @Query("SELECT * FROM Device WHERE class = 'wifi'")
    abstract suspend fun allWifiDevices(): List<Device>

    @Query("SELECT * FROM Device WHERE class = 'wifi' AND  houseId = :houseId")
    abstract suspend fun allWifiDevicesByHouse(houseId: Int): List<Device>

    /**
     * Matches on the string column houseIdV5 instead of the integer houseId used by the other
     * house filters.
     */
    @Query("SELECT * FROM Device WHERE class = 'wifi' AND  houseIdV5 = :houseIdV5")
    abstract suspend fun allWifiDevicesByHouseV5(houseIdV5: String): List<Device>

    /**
     * Room runs this query again and emits a new list whenever the Device table changes, so
     * collectors see inserts and deletes without polling.
     */
    @Query("SELECT * FROM Device WHERE class = 'wifi'")
    abstract fun allWifiDevicesFlow(): Flow<List<Device>>

    @Query("SELECT * FROM Device WHERE class = 'wifi' AND  houseId = :houseId")
    abstract fun allWifiDevicesByHouseFlow(houseId: Int): Flow<List<Device>>

    @Query("SELECT * FROM Device WHERE sync != 3 AND class = 'wifi'")
    abstract suspend fun allActualWifiDevices(): List<Device>

    /**
     * Runs the same SQL as allActualWifiDevicesByHouse.
     */
    @Query("SELECT * FROM Device WHERE sync != 3 AND class = 'wifi' AND houseId = :houseId")
    abstract suspend fun allActualWifiDevices(houseId: Int): List<Device>

    @Query("SELECT * FROM Device WHERE sync != 3 AND class = 'wifi'")
    abstract fun allActualWifiDevicesFlow(): Flow<List<Device>>

    @Query("SELECT * FROM Device WHERE sync != 3 AND class = 'wifi' AND  houseId = :houseId")
    abstract suspend fun allActualWifiDevicesByHouse(houseId: Int): List<Device>

    @Query("SELECT * FROM Device WHERE sync != 3 AND class = 'wifi' AND  houseIdV5 = :houseIdV5")
    abstract suspend fun allActualWifiDevicesByHouseV5(houseIdV5: String): List<Device>

    @Query("SELECT * FROM Device WHERE sync != 3 AND class = 'wifi' AND  houseId = :houseId")
    abstract fun allActualWifiDevicesByHouseFlow(houseId: Int): Flow<List<Device>>

    /**
     * All four conditions must match, including device_mode. Because the return type is a single
     * Device, Room emits only the first matching row.
     */
    @Query("SELECT * FROM Device WHERE class = 'wifi' AND  houseId = :houseId AND naturalId = :naturalId AND device_mode = :deviceMode AND sync != 3")
    abstract fun singleWifiDevicesByNaturalIdFlow(
        naturalId: String,
        houseId: Int,
        deviceMode: String
    ): Flow<Device>

    /**
     * Returns a list because device_mode is not filtered, so several rows with the same naturalId
     * and houseId can match.
     */
    @Query("SELECT * FROM Device WHERE sync != 3 AND naturalId = :naturalId AND houseId = :houseId AND class = 'wifi'")
    abstract fun getActualWifiFlow(naturalId: String, houseId: Int): Flow<List<Device>>

    @Query("SELECT * FROM Device WHERE naturalId = :naturalId AND houseId = :houseId AND class = 'wifi'")
    abstract suspend fun getWifi(naturalId: String, houseId: Int): List<Device>

    @Query("SELECT * FROM Device WHERE naturalId = :naturalId AND houseId = :houseId AND class = 'wifi'")
    abstract fun getWifiByNaturalIdFlow(naturalId: String, houseId: Int): Flow<List<Device>>

    /**
     * DISTINCT returns each naturalId once even when several wifi rows share it.
     */
    @Query("SELECT DISTINCT naturalId FROM Device WHERE class = 'wifi'")
    abstract suspend fun allWifiNaturalIds(): List<String>

    @Query("SELECT DISTINCT type FROM Device WHERE class = 'wifi'")
    abstract suspend fun allWifiType(): List<String>

}
