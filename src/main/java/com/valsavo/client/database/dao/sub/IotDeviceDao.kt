/*
 * Queries and maintains IoT device rows (class 'iot') of the shared Device table, and every
 * house-scoped query here keys on the string houseIdV5. Kinds of device are told apart by the type
 * column: three meter types, 'iot_relay' and 'iot_camera'. Queries with 'Actual' in the name drop
 * rows whose sync is 3. deleteInsertTransaction runs a targeted delete and then the insert from
 * BaseDao inside one Room transaction, so both commit or roll back together.
 */
package com.valsavo.client.database.dao.sub

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.valsavo.client.database.dao.BaseDao
import com.valsavo.client.database.entities.Device
import kotlinx.coroutines.flow.Flow

@Dao
abstract class IotDeviceDao : BaseDao<Device> {

    /**
     * Covers every house, skipping rows whose sync is 3.
     */
    @Query("SELECT * FROM Device WHERE sync != 3 AND class = 'iot'")
    abstract fun allActualIOTDevicesFlow(): Flow<List<Device>>

    @Query("SELECT * FROM Device WHERE class = 'iot'")
    abstract fun allIOTDevicesFlow(): Flow<List<Device>>

    /**
     * This is a blocking call, not suspend, so with Room's default settings it must run off the
     * main thread; the other non-suspend List queries share this rule.
     */
    @Query("SELECT * FROM Device WHERE houseIdV5 = :houseIdV5 AND class = 'iot' AND type = 'iot_electro_meter'")
    abstract fun electroMetersList(houseIdV5: String): List<Device>

    @Query("SELECT * FROM Device WHERE houseIdV5 = :houseIdV5 AND class = 'iot' AND type = 'iot_electro_meter'")
    abstract fun electroMetersFlow(houseIdV5: String): Flow<List<Device>>

    @Query("SELECT * FROM Device WHERE houseIdV5 = :houseIdV5 AND class = 'iot' AND type = 'iot_heat_meter'")
    abstract fun heatMetersList(houseIdV5: String): List<Device>

    @Query("SELECT * FROM Device WHERE houseIdV5 = :houseIdV5 AND class = 'iot' AND type = 'iot_heat_meter'")
    abstract fun heatMetersFlow(houseIdV5: String): Flow<List<Device>>

    @Query("SELECT * FROM Device WHERE houseIdV5 = :houseIdV5 AND class = 'iot' AND type = 'iot_water_meter'")
    abstract fun waterMetersList(houseIdV5: String): List<Device>

    @Query("SELECT * FROM Device WHERE houseIdV5 = :houseIdV5 AND class = 'iot' AND type = 'iot_water_meter'")
    abstract fun waterMetersFlow(houseIdV5: String): Flow<List<Device>>

    /**
     * Returns true as soon as one 'iot_relay' row exists for the house, whatever its sync value.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM Device WHERE class = 'iot' AND type = 'iot_relay' AND houseIdV5 = :houseIdV5)")
    abstract fun hasIntercom(houseIdV5: String): Boolean

    /**
     * Returns the three meter types in one list; relays and cameras are left out.
     */
    @Query("SELECT * FROM Device WHERE houseIdV5 = :houseIdV5 AND class = 'iot' AND (type = 'iot_water_meter' OR type = 'iot_heat_meter'  OR type = 'iot_electro_meter')")
    abstract suspend fun getIOTMetersByHouse(houseIdV5: String): List<Device>

    /**
     * Matches on the id column rather than naturalId, and returns null when the device exists but
     * is not one of the three meter types.
     */
    @Query("SELECT * FROM Device WHERE houseIdV5 = :houseIdV5 AND id = :idv5 AND class = 'iot' AND (type = 'iot_water_meter' OR type = 'iot_heat_meter'  OR type = 'iot_electro_meter')")
    abstract suspend fun getIOTMeters(houseIdV5: String, idv5: String): Device?

    @Query("SELECT * FROM Device WHERE houseIdV5 = :houseIdV5 AND class = 'iot' AND type = 'iot_camera'")
    abstract fun getIOTCamerasByHouse(houseIdV5: String): List<Device>

    /**
     * Keys on naturalId, whereas getIOTDeviceByIdv5 keys on the id column.
     */
    @Query("SELECT * FROM Device WHERE class = 'iot' AND naturalId = :naturalId AND houseIdV5 = :houseIdV5")
    abstract suspend fun getIOTDevice(naturalId: String, houseIdV5: String): Device?

    @Query("SELECT * FROM Device WHERE class = 'iot' AND id = :idv5 AND houseIdV5 = :houseIdV5")
    abstract suspend fun getIOTDeviceByIdv5(idv5: String, houseIdV5: String): Device?

    @Query("SELECT * FROM Device WHERE class = 'iot' AND naturalId = :naturalId")
    abstract suspend fun getIOTDevice(naturalId: String): List<Device>

    /**
     * Returns null both when no row exists and when the only matching row has sync 3.
     */
    @Query("SELECT * FROM Device WHERE sync != 3 AND class = 'iot' AND naturalId = :naturalId AND  houseIdV5 = :houseIdV5")
    abstract suspend fun getActualIOTDevice(naturalId: String, houseIdV5: String): Device?

    @Query("SELECT * FROM Device WHERE sync != 3 AND class = 'iot' AND naturalId = :naturalId AND  houseIdV5 = :houseIdV5")
    abstract fun getActualIOTDeviceFlow(naturalId: String, houseIdV5: String): Flow<Device?>

    /**
     * Includes rows whose sync is 3, unlike getActualIOTDeviceFlow.
     */
    @Query("SELECT * FROM Device WHERE class = 'iot' AND naturalId = :naturalId AND houseIdV5 = :houseIdV5")
    abstract fun getIOTDeviceFlow(naturalId: String, houseIdV5: String): Flow<Device>

    /**
     * This snapshot matches getActualIOTDevicesByHouseIdFlow at the moment of the call.
     */
    @Query("SELECT * FROM Device WHERE sync != 3 AND class = 'iot' AND houseIdV5 = :houseIdV5")
    abstract suspend fun getActualIOTDevicesByHouseId(houseIdV5: String): List<Device>

    @Query("SELECT * FROM Device WHERE sync != 3 AND class = 'iot' AND houseIdV5 = :houseIdV5")
    abstract fun getActualIOTDevicesByHouseIdFlow(houseIdV5: String): Flow<List<Device>>

    /**
     * Keeps rows whose sync is 3, unlike getActualIOTDevicesByHouseId.
     */
    @Query("SELECT * FROM Device WHERE class = 'iot' AND houseIdV5 = :houseIdV5")
    abstract suspend fun getIOTDevicesByHouseId(houseIdV5: String): List<Device>

    @Query("SELECT * FROM Device WHERE class = 'iot' AND houseIdV5 = :houseIdV5")
    abstract fun getIOTDevicesByHouseIdFlow(houseIdV5: String): Flow<List<Device>>

    /**
     * Blocking twin of getActualIOTDevicesByHouseId with the same filter.
     */
    @Query("SELECT * FROM Device WHERE sync != 3 AND class = 'iot' AND houseIdV5 = :houseIdV5")
    abstract fun getActualIOTDevicesByHouseIdList(houseIdV5: String): List<Device>

    /**
     * Relay rows for one house, whatever their sync value.
     */
    @Query("SELECT * FROM Device WHERE houseIdV5 = :houseIdV5 AND class = 'iot' AND type = 'iot_relay'")
    abstract suspend fun getIOTRelaysByHouse(houseIdV5: String): List<Device>

    /**
     * Relay rows from every house, whatever their sync value.
     */
    @Query("SELECT * FROM Device WHERE class = 'iot' AND type = 'iot_relay'")
    abstract suspend fun getAllIotIntercom(): List<Device>

    @Query("Delete FROM Device WHERE houseIdV5 = :houseIdV5 AND (class = 'iot_water_meter' OR class = 'iot_heat_meter' OR class = 'iot_electro_meter')")
    abstract suspend fun deleteMigrate(houseIdV5: String)

    /**
     * naturalId and type are matched independently, so with naturalIds [a, b] and types [t1, t2] a
     * row (b, t1) is deleted too. There is no class filter. An empty naturalIds or types list
     * deletes nothing.
     */
    @Transaction
    @Query("DELETE FROM Device WHERE naturalId IN (:naturalIds) AND houseIdV5 = :houseIdV5 AND type IN (:types)")
    abstract suspend fun deleteByNaturalsAndType(naturalIds: List<String>, types: List<String>, houseIdV5: String)

    /**
     * Blocking delete of relay rows in every house, whatever their sync value.
     */
    @Query("DELETE FROM Device WHERE class = 'iot' AND type = 'iot_relay'")
    abstract fun deleteAllIntercom()

    /**
     * The method is open so that Room's generated subclass can override it and wrap the body in a
     * transaction.
     */
    @Transaction
    open suspend fun deleteInsertTransaction(
        listToDelete: List<String>, listTypes: List<String>, listToInsert: List<Device>, houseIdV5: String
    ) {
        // The delete runs first so that it cannot remove freshly inserted rows that share a
        // naturalId and type.
        deleteByNaturalsAndType(listToDelete, listTypes, houseIdV5)
        // If this insert throws, the transaction rolls back and the rows deleted above are
        // restored.
        insert(listToInsert)
    }
}
