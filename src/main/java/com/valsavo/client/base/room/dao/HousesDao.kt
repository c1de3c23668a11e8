/*
 * Room DAO for houses that also reads each house's Relay2, RF and Wi-Fi device rows as RxJava
 * Flowables. Most reads skip rows whose sync is 3. allHouses, getHouse, getHouseFlow and
 * getHousesFlowWithDeleted include them. House lists sort by LOWER(name), so case does not affect
 * order.
 */
package com.valsavo.client.base.room.dao

import androidx.room.Dao
import androidx.room.Query

import com.valsavo.client.modules.house.house.model.House
import com.valsavo.client.modules.house.house.model.Relay2
import com.valsavo.client.modules.house.house.model.RfDeviceEntity
import com.valsavo.client.modules.house.house.model.WifiDevicesEntity

import io.reactivex.Flowable

import kotlinx.coroutines.flow.Flow

@Dao
abstract class HousesDao : BaseDao<House> {

	/**
	 * With LOWER(name), "alpha" sorts before "Beta", while a plain ORDER BY name would put "Beta"
	 * first.
	 */
	@Query("SELECT * FROM House ORDER BY LOWER(name)")
	abstract fun allHouses(): Flow<List<House>>

	@Query("DELETE FROM House")
	abstract suspend fun deleteAll()

	/**
	 * Uses the same filter and order as getHousesFlow below, so either can be used.
	 */
	@Query("SELECT * FROM House WHERE sync != 3 ORDER BY LOWER(name)")
	abstract fun actualHouses(): Flow<List<House>>

	/**
	 * Deletes the row outright by Int id, whatever its sync value.
	 */
	@Query("DELETE FROM House WHERE id == :houseId")
	abstract suspend fun delete(houseId: Int)

	@Query("""
SELECT * FROM House
WHERE id == :id AND sync != 3
""")
	/**
	 * Returns null both when no row has the id and when that row's sync is 3. getHouse below reads
	 * the row either way.
	 */
	abstract suspend fun findById(id: Int): House?

	@Query("""
SELECT * FROM Relay2
WHERE houseId == :houseId
AND sync != 3
""")
	/**
	 * The Flowable emits the house's Relay2 list again whenever that table changes, leaving out
	 * rows whose sync is 3.
	 */
	abstract fun getRelay2(houseId: Int): Flowable<List<Relay2>>

	@Query("SELECT * FROM House WHERE id == :id")
	abstract suspend fun getHouse(id: Int): House?

	@Query("SELECT * FROM House WHERE sync != 3 ORDER BY LOWER(name)")
	abstract fun getHousesFlow(): Flow<List<House>>

	@Query("SELECT * FROM House ORDER BY LOWER(name)")
	abstract fun getHousesFlowWithDeleted(): Flow<List<House>>

	@Query("SELECT * FROM House WHERE id == :id")
	abstract fun getHouseFlow(id: Int): Flow<House>

	@Query("""
SELECT * FROM House
WHERE id_v5 == :idV5 AND sync != 3
""")
	/**
	 * Looks up the house by the id_v5 string column, not the Int id.
	 */
	abstract suspend fun findByIdv5(idV5: String): House?

	@Query("""
SELECT * FROM House
WHERE houseId == :houseId AND sync != 3 LIMIT 1
""")
	/**
	 * Matches the Long houseId column. LIMIT 1 returns a single row, with no ORDER BY to pick
	 * which one, if several share the value.
	 */
	abstract suspend fun findByOldId(houseId: Long): House?

	@Query("""
SELECT * FROM RfDevices
WHERE houseId == :houseId
AND sync != 3
""")
	abstract fun getSimpleRfDevices(houseId: Int): Flowable<List<RfDeviceEntity>>

	@Query("""
SELECT * FROM WifiDevices
WHERE houseId == :houseId
AND sync != 3
""")
	abstract fun getSimpleWifiDevices(houseId: Int): Flowable<List<WifiDevicesEntity>>

	/**
	 * Returns the id of some other house whose sync is not 3, or null if there is none. Without
	 * ORDER BY, which house is returned is unspecified.
	 */
	@Query("SELECT id FROM House WHERE id != :id AND sync != 3 LIMIT 1")
	abstract suspend fun anyIdExcept(id: Int): Int?

	@Query("UPDATE House SET isAlarmed = :alarmed WHERE houseId == :oldId")
	abstract suspend fun setHouseAlarmed(oldId: Long, alarmed: Boolean)
}
