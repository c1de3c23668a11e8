/*
 * Room access for StatisticTariff rows: whole-table reads, a per-house read keyed by houseIdV5,
 * bulk upserts and a full wipe.
 */
package com.valsavo.client.base.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.valsavo.client.modules.statistics.StatisticTariff
import kotlinx.coroutines.flow.Flow

@Dao
abstract class TariffDao : BaseDao<StatisticTariff> {

    @Query("SELECT * FROM StatisticTariff")
    abstract suspend fun allTariffs(): List<StatisticTariff>

    @Query("SELECT * FROM StatisticTariff")
    abstract fun allTariffsAsFlow(): Flow<List<StatisticTariff>>

    @Query("SELECT * FROM StatisticTariff WHERE houseIdV5 = :houseIdV5")
    abstract suspend fun electricityTariffsByHouseId(houseIdV5: String): List<StatisticTariff>

    /**
     * saveAll and saveAllByHouseId run the same REPLACE insert. Each returns the inserted row ids
     * in list order, and an empty list inserts nothing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun saveAll(list: List<StatisticTariff>): LongArray

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun saveAllByHouseId(list: List<StatisticTariff>): LongArray

    /**
     * Returns how many rows were deleted, which is 0 on an empty table.
     */
    @Query("DELETE FROM StatisticTariff")
    abstract suspend fun deleteAll(): Int
}
