/*
 * Reads and updates Device rows for radio devices, chosen by the class values '433', '443', '868'
 * and, in some queries, 'cc_sub'. Queries are scoped by house and by natural id. Flow variants
 * re-run and re-emit whenever the Device table changes, suspend variants read once, and the
 * 'Actual' variants also leave out rows whose sync is 3. The mode-aware getRf, getSensor and
 * getRfFlow wrap protected queries and retry with the other of the modes "0" and "", so a device
 * stored under either one is still found.
 */
package com.valsavo.client.database.dao.sub

import androidx.room.Dao
import androidx.room.Query
import com.valsavo.client.database.dao.BaseDao
import com.valsavo.client.database.entities.Device
import kotlinx.coroutines.flow.Flow

@Dao
abstract class RfDeviceDao : BaseDao<Device> {

    /**
     * Same rows as allRfFlow minus those with sync 3; the class list has no 'cc_sub', so those
     * rows never appear here.
     */
    @Suppress("unused")
    @Query(
        "SELECT * FROM Device WHERE sync != 3 AND houseId = :houseId AND " +
                "(class = '433' OR class = '443' OR class = '868')"
    )
    abstract fun allActualRfFlow(houseId: Int): Flow<List<Device>>

    @Suppress("unused")
    @Query("SELECT * FROM Device WHERE houseId = :houseId AND " +
            "(class = '433' OR class = '443' OR class = '868')")
    abstract fun allRfFlow(houseId: Int): Flow<List<Device>>

    @Query("SELECT * FROM Device WHERE houseId = :houseId AND " +
            "(class = '433' OR class = '443' OR class = '868')")
    abstract suspend fun allRf(houseId: Int): List<Device>

    /**
     * Only moves lastActivity forward: with 1000 stored, a call with 900 changes nothing and a
     * call with 1200 writes 1200. There is no house or class filter, so every row with this
     * natural id is updated, in any house and of any class.
     */
    @Query(
        "UPDATE Device SET lastActivity = :lastActivity WHERE naturalId = :naturalId " +
                "AND lastActivity < :lastActivity"
    )
    abstract suspend fun updateLastActivity(naturalId: String, lastActivity: Long)

    @Query(
        "SELECT * FROM Device WHERE naturalId = :naturalId AND houseId = :houseId AND " +
                "(class = '433' OR class = '443')"
    )
    /**
     * Groups '433' with '443', while getRf868Flow covers '868'; several rows can share a natural
     * id, hence the list.
     */
    abstract fun getRf433Flow(naturalId: String, houseId: Int): Flow<List<Device>>

    @Query("SELECT * FROM Device WHERE naturalId = :naturalId AND houseId = :houseId AND " +
            "class = '868'")
    abstract fun getRf868Flow(naturalId: String, houseId: Int): Flow<List<Device>>

    @Suppress("unused")
    @Query("SELECT * FROM Device WHERE naturalId = :naturalId AND houseId = :houseId AND " +
            "(class = '433' OR class = '443')")
    abstract suspend fun getRf433(naturalId: String, houseId: Int): List<Device>

    @Suppress("unused")
    @Query("SELECT * FROM Device WHERE naturalId = :naturalId AND houseId = :houseId AND class = '868'")
    abstract suspend fun getRf868(naturalId: String, houseId: Int): List<Device>

    @Query(
        "SELECT * FROM Device WHERE sync != 3 AND houseId = :houseId AND " +
                "(class = '433' OR class = '443')"
    )
    abstract fun allActualRf433Flow(houseId: Int): Flow<List<Device>>

    @Query("SELECT * FROM Device WHERE sync != 3 AND houseId = :houseId " +
            "AND class = '868'")
    abstract fun allActualRf868Flow(houseId: Int): Flow<List<Device>>

    @Suppress("unused")
    @Query(
        "SELECT * FROM Device WHERE sync != 3 AND houseId = :houseId AND " +
                "(class = '433' OR class = '443' OR class = '868')"
    )
    abstract suspend fun allActualRf(houseId: Int): List<Device>

    @Query(
        "SELECT * FROM Device WHERE sync != 3 AND naturalId = :naturalId AND " +
                "(class = '433' OR class = '443' OR class = '868')"
    )
    /**
     * Not limited to one house: returns rows with sync other than 3 from every house that stores
     * this natural id.
     */
    abstract suspend fun getActualRf(naturalId: String): List<Device>

    @Query(
        "SELECT * FROM Device WHERE sync != 3 AND naturalId = :naturalId " +
                "AND houseId = :houseId AND " +
                "(class = '433' OR class = '443')"
    )
    abstract fun getActualRf433Flow(naturalId: String, houseId: Int): Flow<List<Device>>

    @Suppress("unused")
    @Query(
        "SELECT * FROM Device WHERE sync != 3 AND naturalId = :naturalId " +
                "AND houseId = :houseId AND " +
                "class = '868'"
    )
    abstract fun getActualRf868Flow(naturalId: String, houseId: Int): Flow<List<Device>>

    @Suppress("unused")
    @Query(
        "SELECT * FROM Device WHERE houseId = :houseId AND " +
                "(class = '433' OR class = '443')"
    )
    abstract fun allRf433Flow(houseId: Int): Flow<List<Device>>

    @Query(
        "SELECT * FROM Device WHERE houseId = :houseId AND " +
                "class = '868'"
    )
    abstract fun allRf868Flow(houseId: Int): Flow<List<Device>>

    @Query(
        "SELECT * FROM Device WHERE sync != 3 AND naturalId = :naturalId " +
                "AND houseId = :houseId AND " +
                "(class = '433' OR class = '443' OR class = '868')"
    )
    abstract fun getActualRfFlow(naturalId: String, houseId: Int): Flow<List<Device>>

    @Query(
        "SELECT * FROM Device WHERE naturalId = :naturalId " +
                "AND houseId = :houseId AND " +
                "(class = '433' OR class = '443' OR class = '868')"
    )
    abstract fun getRfFlow(naturalId: String, houseId: Int): Flow<List<Device>>

    @Query(
        "SELECT * FROM Device WHERE naturalId = :naturalId " +
                "AND houseId = :houseId AND " +
                "(class = '433' OR class = '443' OR class = '868')"
    )
    abstract suspend fun getRf(naturalId: String, houseId: Int): List<Device>

    @Suppress("unused")
    @Query(
        "SELECT * FROM Device WHERE naturalId = :naturalId " +
                "AND houseId = :houseId AND " +
                "(class = '433' OR class = '443' OR class = '868' OR class = 'cc_sub') AND " +
                "device_mode = :deviceMode"
    )
    /**
     * getRfFlow calls this after getRfCntInternal has checked for a row; unlike getRfInternal it
     * also matches class 'cc_sub'.
     */
    protected abstract fun getRfFlowInternal(
        naturalId: String,
        houseId: Int,
        deviceMode: String
    ): Flow<Device>

    @Query(
        "SELECT COUNT(*) FROM Device WHERE naturalId = :naturalId " +
                "AND houseId = :houseId AND " +
                "(class = '433' OR class = '443' OR class = '868' OR class = 'cc_sub') AND " +
                "device_mode = :deviceMode"
    )
    /**
     * Counts the rows getRfFlowInternal would match so that getRfFlow can pick a mode. The count
     * is taken once, so a row added later does not change which mode the returned flow follows.
     */
    protected abstract suspend fun getRfCntInternal(
        naturalId: String,
        houseId: Int,
        deviceMode: String
    ): Int

    @Query("SELECT * FROM Device WHERE naturalId = :naturalId " +
            "AND houseId = :houseId AND " +
            "(class = '433' OR class = '443' OR class = '868') and device_mode = :deviceMode")
    /**
     * Returns one matching row, or null when none matches. Because 'cc_sub' is not in the class
     * list, the mode-aware getRf never finds those rows.
     */
    protected abstract suspend fun getRfInternal(
        naturalId: String,
        houseId: Int,
        deviceMode: String
    ): Device?

    @Query("SELECT * FROM Device WHERE id = :idv5 " +
            "AND houseId = :houseId AND " +
            "(class = '433' OR class = '443' OR class = '868' OR class = 'cc_sub')")
    /**
     * Matches on the id column rather than naturalId.
     */
    abstract suspend fun getSensorByIdV5(
        idv5: String ,
        houseId: Int
    ): List<Device>

    @Query("SELECT * FROM Device WHERE naturalId = :naturalId " +
            "AND houseId = :houseId AND " +
            "(class = '433' OR class = '443' OR class = '868' OR class = 'cc_sub')")
    abstract suspend fun getSensor(naturalId: String, houseId: Int): List<Device>

    @Query("SELECT * FROM Device WHERE naturalId = :naturalId " +
            "AND houseId = :houseId AND " +
            "(class = '433' OR class = '443' OR class = '868' OR class = 'cc_sub') and device_mode = :deviceMode")
    /**
     * Backs getSensor; it returns null when nothing matches, as getRfInternal does, but it also
     * includes 'cc_sub'.
     */
    protected abstract suspend fun getSensorInternal(
        naturalId: String,
        houseId: Int,
        deviceMode: String
    ): Device?

    /**
     * The houses in which the Wi-Fi device with this natural id is stored.
     */
    @Query("SELECT DISTINCT houseId FROM Device WHERE sync != 3 AND naturalId = :naturalId " +
            "AND class = 'wifi'")
    /**
     * Rows with sync 3 are skipped, and DISTINCT lists each house once even when several rows
     * match.
     */
    abstract suspend fun getWifiHouseIds(naturalId: String): List<Int>

    /** GET WITH MODE **/
    suspend fun getRf(naturalId: String, houseId: Int, deviceMode: String): Device? {
        /// return device with desired mode. If it's not exist,
        /// mode "0" falls back to "" and mode "" falls back to "0",
        /// any other mode returns null

        /// Try to get with desired mode
        val result = getRfInternal(naturalId, houseId, deviceMode)
        if (result != null) {
            return result
        }
        // Example: for mode "0" with only a "" row, the first query gives null and this query
        // returns the "" row. If that also gives null, null is returned with no further tries.
        if (deviceMode == "0") {
            return getRfInternal(naturalId, houseId, "")
        }
        // last chance
        return if (deviceMode == "") {
            // Mode "" costs at most two queries, "" and then "0"; a mode such as "2" costs one.
            getRfInternal(naturalId, houseId, "0")
        } else {
            null // no device with such mode
        }
    }

    suspend fun getSensor(naturalId: String, houseId: Int, deviceMode: String): Device? {
        /// return device with desired mode. If it's not exist,
        /// mode "0" falls back to "" and mode "" falls back to "0",
        /// any other mode returns null

        /// Try to get with desired mode
        val result = getSensorInternal(naturalId, houseId, deviceMode)
        if (result != null) {
            return result
        }
        // Same fallback as getRf, but it goes through getSensorInternal, so 'cc_sub' rows can be
        // returned.
        if (deviceMode == "0") {
            return getSensorInternal(naturalId, houseId, "")
        }
        // last chance
        return if (deviceMode == "") {
            getSensorInternal(naturalId, houseId, "0")
        } else {
            null // no device with such mode
        }
    }

    suspend fun getRfFlow(naturalId: String, houseId: Int, deviceMode: String): Flow<Device> {
        /// return flow for desired mode if such device exists,
        /// otherwise mode "0" falls back to "" and mode "" falls back to "0";
        /// if no fallback device exists, the flow for desired mode is returned

        if (getRfCntInternal(
                naturalId,
                houseId,
                deviceMode
            ) != 0
        ) { // check if exist such device with such mode
            return getRfFlowInternal(naturalId, houseId, deviceMode)
        }
        // Example: for mode "0" with no "0" row but a "" row, the "" flow is returned. With
        // neither row, the next check returns the flow for "0" itself.
        if (deviceMode == "0") { // last chance
            if (getRfCntInternal(naturalId, houseId, "") != 0) {
                return getRfFlowInternal(naturalId, houseId, "")
            }
        }
        // Any mode other than "" stops here once the counts fail, so a mode like "5" never falls
        // back.
        if (deviceMode != "") {
            return getRfFlowInternal(naturalId, houseId, deviceMode)
        } // last chance
        // Reached only for mode "". It switches to "0" when a "0" row exists and otherwise still
        // returns the "" flow, so a flow is always returned.
        return if (getRfCntInternal(naturalId, houseId, "0") != 0) {
            getRfFlowInternal(naturalId, houseId, "0")
        } else {
            getRfFlowInternal(naturalId, houseId, deviceMode)
        }
    }
}
