/*
 * Reads controller rows (class 'cc') of the shared Device table through Room, plus the rows that
 * point at a controller through parent_id. Every query on class 'cc' skips rows whose sync is 3.
 * The 'cc_sub' and parent_id lookups filter on neither sync nor class 'cc'. Flow queries re-emit
 * whenever Room sees the Device table change, while suspend queries return one snapshot.
 */
package com.valsavo.client.database.dao.sub

import androidx.room.Dao
import androidx.room.Query
import com.valsavo.client.database.dao.BaseDao
import com.valsavo.client.database.entities.Device
import kotlinx.coroutines.flow.Flow

@Dao
abstract class CCDeviceDao : BaseDao<Device> {

    /**
     * Matches one controller by naturalId inside one house and returns null when none is left.
     * There is no ORDER BY, so when several rows match, LIMIT 1 keeps whichever row SQLite reaches
     * first.
     */
    @Query("SELECT * FROM Device WHERE sync != 3 AND houseId = :houseId AND class = 'cc' AND naturalId == :controllerId LIMIT 1")
    abstract suspend fun actualControllerForHouse(controllerId: String, houseId: Int): Device?

    @Query("SELECT * FROM Device WHERE sync != 3 AND houseId = :houseId AND class = 'cc' LIMIT 1")
    abstract suspend fun actualControllerForHouse(houseId: Int): Device?

    @Query("SELECT * FROM Device WHERE sync != 3 AND houseId = :houseId AND class = 'cc'")
    abstract fun actualControllers(houseId: Int): Flow<List<Device>>

    /**
     * Covers all houses with one entry per row, so a controller stored for two houses appears
     * twice.
     */
    @Query("SELECT * FROM Device WHERE sync != 3 AND class = 'cc'")
    abstract fun actualControllers(): Flow<List<Device>>

    /**
     * Counts rows, not distinct controllers: one controller in three houses counts as 3.
     */
    @Query("SELECT COUNT(*) FROM Device WHERE sync != 3 AND class = 'cc'")
    abstract suspend fun actualControllersCount(): Int

    /**
     * Yields one houseId per matching row, e.g. a controller linked to houses 4 and 7 gives [4,
     * 7], and an empty list when none matches.
     */
    @Query("SELECT houseId FROM Device WHERE naturalId == :controllerId AND sync != 3 AND class = 'cc'")
    abstract fun getAllHouseWithCurrentController(controllerId: String): Flow<List<Int>>

    /**
     * The element type is String? because houseIdV5 can be null in a row, and such rows still
     * appear in the list.
     */
    @Query("SELECT houseIdV5 FROM Device WHERE naturalId == :controllerId AND sync != 3 AND class = 'cc'")
    abstract fun getAllHousesCloudIdWithCurrentController(controllerId: String): Flow<List<String?>>

    /**
     * Duplicates are kept: two controllers in house 4 give [4, 4].
     */
    @Query("SELECT houseId FROM Device WHERE sync != 3 AND class = 'cc'")
    abstract fun getHouseIdsWithControllers(): Flow<List<Int>>

    /**
     * Counts the rows carrying this naturalId across all houses.
     */
    @Query("SELECT COUNT(*) FROM Device WHERE sync != 3 AND naturalId == :controllerId AND sync != 3 AND class = 'cc'")
    abstract suspend fun housesCountControllers(controllerId: String): Int

    @Query("SELECT COUNT(*) FROM Device WHERE sync != 3 AND naturalId == :controllerId AND sync != 3 AND class = 'cc'")
    abstract suspend fun housesCountControllersSingle(controllerId: String): Int

    /**
     * Selects class 'cc_sub' and ignores sync, so it can return rows the 'cc' queries above hide.
     */
    @Query("SELECT * FROM Device WHERE naturalId = :naturalId AND houseId = :houseId AND class == 'cc_sub'")
    abstract suspend fun getByDeviceNaturalId(naturalId: String, houseId: Int): List<Device>

    /**
     * Matches the child's parent_id against ccId with no house or class filter.
     */
    @Query("SELECT * FROM Device WHERE naturalId = :naturalId AND parent_id = :ccId")
    abstract suspend fun getCCCameraByNaturalId(naturalId: String, ccId: String) : Device?

    @Query("SELECT * FROM Device WHERE parent_id = :ccIdDeviceAttachedTo AND houseId = :houseId")
    abstract suspend fun getDevicesAssociatedWithCC(ccIdDeviceAttachedTo: String, houseId: Int) : List<Device>

    /**
     * Narrows by parent, id and house together, and returns null when any of the three differs.
     */
    @Query("SELECT * FROM Device WHERE parent_id = :ccIdDeviceAttachedTo AND id = :id AND houseId = :houseId")
    abstract suspend fun getDeviceByIdAndCCid(ccIdDeviceAttachedTo: String, id: String, houseId: Int) : Device?

    @Query("SELECT * FROM Device WHERE parent_id = :ccIdDeviceAttachedTo AND houseId = :houseId")
    abstract suspend fun getHouseDevicesByCCid(ccIdDeviceAttachedTo: String, houseId: Int) : List<Device>
}
